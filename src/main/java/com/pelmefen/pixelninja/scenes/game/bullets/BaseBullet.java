/*
 * Base state and behaviour for projectiles. A bullet lives 30 update ticks, and a rectangle hit
 * ends it early. Subclasses set position, direction, size, sprite sheet and frame count, move it
 * in their own update, and can end it on a full-collision map cell through checkLevelCollision.
 * The owning list frees it once allowRemove sees the lifetime spent, and it is drawn only near the
 * visible part of the level.
 */
package com.pelmefen.pixelninja.scenes.game.bullets;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.Sprite;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.common.SceneResources;
import com.pelmefen.pixelninja.scenes.game.level.LevelConfig;

public class BaseBullet extends AnimatedElement {

    private int DEFAULT_EXPIRATION_TIME = 30;

    protected Game game;
    protected LevelConfig levelConfig;
    protected SceneResources sceneResources;

    protected int time;
    protected float x, y;
    protected int dir;
    protected boolean sourceSwapDir;
    protected int sourceId, sourceFrame;
    protected int width, height;

    public BaseBullet(Game game) {
        this.game = game;
        this.levelConfig = game.levelConfig;
        this.sceneResources = game.sceneResources;

        time = DEFAULT_EXPIRATION_TIME;
    }

    public boolean checkCollision(int x, int y, int right, int bottom) {
        // Edges are exclusive, so a bullet exactly on a border misses; zeroing time makes
        // allowRemove true.
        if (this.x > x && this.x < right && this.y > y && this.y < bottom) {
            time = 0;
            return true;
        }
        return false;
    }

    public boolean allowRemove() {
        return time <= 0;
    }

    public void update() {
        time--;
    }

    protected int getFrame() {
        // With sourceSwapDir set and dir not 0 the frame comes from the second half, e.g.
        // totalFrames 2 and currentFrame 1 give frame 3.
        return (sourceSwapDir && dir != 0 ? totalFrames : 0) + currentFrame;
    }

    protected boolean checkLevelCollision() {
        int cell = levelConfig.getLevelMapCell((int) x, (int) y);
        if (Common.findArrayValue(levelConfig.fullColliBlocks, cell) != -1) {
            return true;
        }
        return false;
    }

    public void redraw(Canvas canvas) {
        // x is the bullet centre, so one width of margin on each side keeps it drawn while partly
        // on screen.
        if (x > game.levelX - width && x < game.levelX + GameManager.GAME_WIDTH + width) {
            Sprite sprite = sceneResources.bulletSprites[sourceId];
            sprite.draw(canvas, (int) (x - game.levelX - width * 0.5), (int) (y - game.levelY - height * 0.5), getFrame() + sourceFrame);
        }
    }
}
