/*
 * Base for platforms the hero can stand on: it holds the lift's level position, size and sprite
 * frame, tests whether a falling hero lands on it, and draws it relative to the level scroll.
 * Subclasses call checkHeroCollision before moving in update, then set the hero onto the lift's
 * new top.
 */
package com.pelmefen.pixelninja.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.common.Hero;
import com.pelmefen.pixelninja.scenes.game.common.SceneResources;
import com.pelmefen.pixelninja.scenes.game.level.LevelConfig;

public class BaseLift extends AnimatedElement
{
    protected Game game;
    protected LevelConfig levelConfig;

    protected int sourceId;
    protected int sourceFrame;

    /**
     * x is the lift's centre and y its top edge, in level pixels; redraw subtracts halfWidth and
     * the scroll offsets to get the screen position.
     */
    protected float x, y;

    protected SceneResources sceneResources;

    protected int width, height, halfWidth;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public BaseLift( Game game, int x, int y, int width, int height )
    {
        this.game = game;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.halfWidth = width / 2;

        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;
    }

    // **********************************************
    // SHARED METHODS
    // **********************************************

    protected boolean checkHeroCollision()
    {
        // Only a live hero who is not moving up can land, and he must overlap horizontally with
        // his feet between the top and 10 pixels plus his fall speed below it. With a top at 200
        // and a speed of 6, the band is 200 to 215, so a fast fall cannot skip past the lift in
        // one frame.
        return (!game.hero.die &&
                game.hero.checkYSpeed >= 0 &&
                (game.hero.x + Hero.WIDTH_COLLI) > (x - halfWidth) &&
                (game.hero.x - Hero.WIDTH_COLLI) < (x + halfWidth) &&
                (game.hero.y >= y) &&
                (game.hero.y < (y + 10 + Math.max( 0, game.hero.checkYSpeed) )));
    }

    protected int getFrame()
    {
        return currentFrame;
    }

    public void redraw( Canvas canvas )
    {
        if ((x > game.levelX - width) && (x < GameManager.GAME_WIDTH + game.levelX + width))
        {
            sceneResources.liftSprites[sourceId].draw(
                    canvas,
                    (int)(x - game.levelX - halfWidth),
                    (int)(y - game.levelY),
                    getFrame() + sourceFrame );
        }
    }
}
