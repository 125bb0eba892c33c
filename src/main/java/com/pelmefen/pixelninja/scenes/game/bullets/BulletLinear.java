/*
 * Straight-flying bullet: each update ages it, loops its two frames, moves it 6 units right when
 * dir is 0 or left otherwise, and ends it on a full-collision map cell; getFrame ignores
 * direction.
 */
package com.pelmefen.pixelninja.scenes.game.bullets;

import com.pelmefen.pixelninja.scenes.game.Game;

public class BulletLinear extends BaseBullet implements IBullet {

    private static final int WIDTH = 13;
    private static final int HEIGHT = 7;
    private static final int SPEED = 6;

    public BulletLinear(Game game, int _x, int _y, int _dir) {
        super(game);
        x = _x;
        y = _y;
        dir = _dir;

        width = WIDTH;
        height = HEIGHT;

        sourceSwapDir = true;
        sourceId = 0;

        totalFrames = 2;
    }

    protected int getFrame() {
        return currentFrame;
    }

    public void update() {
        super.update();
        updateFramesLoop();

        x += dir == 0 ? SPEED : -SPEED;

        if (checkLevelCollision())
            time=0;
    }

}
