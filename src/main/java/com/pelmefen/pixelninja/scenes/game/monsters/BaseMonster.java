/*
 * Shared state and behaviour for enemies and hazards. Each has a base position plus an offset, hit
 * boxes for the hero and for bullets, a lives count with a short invulnerable window after each
 * hit, and culled, blinking drawing. Subclasses call update here first so the window counts down,
 * then move and test collisions themselves.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.common.Hero;
import com.pelmefen.pixelninja.scenes.game.common.SceneResources;
import com.pelmefen.pixelninja.scenes.game.level.LevelConfig;

public class BaseMonster extends AnimatedElement
{
    /**
     * Number of frames during which further hits are ignored and the sprite blinks.
     */
    protected static final int NON_KILL_TIME = 20;

    protected boolean sourceSwapDir = false;

    protected Game game;
    protected LevelConfig levelConfig;

    protected int sourceId;
    protected int sourceFrame;

    /**
     * Read through getLayerId; the needle classes set it to 0, while the walkers keep 1.
     */
    protected int layerId = 1;

    /**
     * x is the horizontal centre and y the bottom of the sprite; x2 and y2 shift that point for
     * shaking or sinking without changing the base position.
     */
    protected int x, y;
    protected float x2, y2;

    protected int dir;
    protected int lives;
    protected int nonKillTime;

    protected SceneResources sceneResources;
    protected int width, height, colliWidth, colliHeight;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public BaseMonster( Game game, int x, int y, int width, int height )
    {
        this.game = game;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.colliWidth = width / 2;
        this.colliHeight = height - 3;

        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;
    }

    public int getLayerId()
    {
        return layerId;
    }

    // **********************************************
    // SHARED METHODS
    // **********************************************

    protected boolean checkBulletCollision()
    {
        if (nonKillTime <= 0)
        {
            // The bullet box spans half the width on either side and the full height up from the
            // feet.
            return game.checkBulletCollision
                (
                    (int)(x + x2 - colliWidth),
                    (int)(y + y2 - height),
                    (int)(x + x2 + colliWidth),
                    (int)(y + y2)
                );
        }

        return false;
    }

    protected boolean checkHeroCollision()
    {
        // The hero box uses colliHeight, three pixels shorter than the sprite, and is tested only
        // while game.allowProcess returns true.
        return (game.allowProcess() &&
                !game.hero.die &&
                (game.hero.x + Hero.WIDTH_MONSTER_COLLI) > (x + x2 - colliWidth) &&
                (game.hero.x - Hero.WIDTH_MONSTER_COLLI) < (x + x2 + colliWidth) &&
                (game.hero.y > y + y2 - colliHeight) &&
                (game.hero.y - Hero.HEIGHT < y + y2));
    }

    public void update()
    {
        if (nonKillTime > 0)
        {
            nonKillTime--;
        }
    }

    protected void kill()
    {
        // A hit during the window is ignored; otherwise lives drop by one, and the sound plays
        // only if the monster survives.
        if (nonKillTime <= 0)
        {
            nonKillTime = NON_KILL_TIME;

            lives--;

            if (lives > 0)
            {
                game.resourcesManager.sounds.playSound( game.resourcesManager.sounds.soundDie );
            }
        }
    }

    protected void addKillAnimation( int animationStyle )
    {
        game.attachDie( animationStyle, (int)(x + x2), (int)(y + y2 - height * 0.5) );
    }

    protected int getFrame()
    {
        // With sourceSwapDir set, a non-zero dir draws frames totalFrames further on in the sheet.
        return ( sourceSwapDir && dir != 0 ? totalFrames : 0 ) + currentFrame;
    }

    public void redraw( Canvas canvas )
    {
        // Drawing is skipped while nonKillTime is 2, 3, 6, 7 and so on, so a monster that was hit
        // flickers.
        if (nonKillTime / 2 % 2 == 0)
        {
            if ((x > game.levelX - width) && (x < GameManager.GAME_WIDTH + game.levelX + width)) {
                sceneResources.monSprites[sourceId].draw(
                        canvas,
                        (int)(x + x2 - game.levelX - width / 2),
                        (int)(y + y2 - game.levelY - height),
                        getFrame() + sourceFrame);
            }
        }
    }
}
