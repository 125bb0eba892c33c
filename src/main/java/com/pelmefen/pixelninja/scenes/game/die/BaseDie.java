/*
 * Base for one-shot death animations: each update advances the frame, and redraw draws the sprite
 * centred on the level position x,y, shifted by the game's levelX and levelY.
 */
package com.pelmefen.pixelninja.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.common.SceneResources;

public class BaseDie extends AnimatedElement {
    private Game game;
    protected SceneResources sceneResources;
    protected int sourceId;
    protected int sourceFrame;

    protected int width;
    protected int height;

    protected int x;
    protected int y;

    public BaseDie(Game game) {
        this.game = game;
        this.sceneResources = this.game.sceneResources;
    }

    public void update() {
        updateFramesInc(false);
    }

    public boolean allowRemove() {
        // Removal waits until currentFrame passes totalFrames, but redraw stops at totalFrames, so
        // the last tick before removal draws nothing.
        return currentFrame > totalFrames;
    }

    protected int getFrame() {
        return currentFrame;
    }

    public void redraw(Canvas canvas) {
        if (currentFrame < totalFrames) {
            // sourceId picks the sprite sheet and sourceFrame the first frame in it; subclasses
            // can override getFrame to remap frames.
            this.sceneResources.dieSprites[sourceId].draw(
                    canvas,
                    (int) (x - game.levelX - width * 0.5), (int) (y - game.levelY - height * 0.5),
                    getFrame() + sourceFrame
            );
        }
    }

}
