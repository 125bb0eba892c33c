/*
 * Default death animation: an 11×11 sprite that plays three frames from sprite sheet 0, starting
 * at its first frame.
 */
package com.pelmefen.pixelninja.scenes.game.die;

import com.pelmefen.pixelninja.scenes.game.Game;

public class DieDefault extends BaseDie implements IDie {

    public DieDefault(Game game, int x, int y) {
        super(game);

        this.x = x;
        this.y = y;

        width = 11;
        height = 11;

        totalFrames = 3;

        sourceId = 0;
        sourceFrame = 0;
    }

}
