/*
 * Platform that slides 2 pixels a frame, starting in a random direction, and carries a hero who
 * stands on it. If the carried hero would be pushed into a wall or past the level start or end, he
 * is stopped at the tile boundary and may drop off. The lift turns at the level edges, or at
 * lift-stop tiles in the main map or the bonus map.
 */
package com.pelmefen.pixelninja.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.common.Hero;

public class HMotionLift extends BaseLift implements ILift
{
    private static final int SPEED = 2;

    /**
     * 0 moves toward larger x, 1 toward smaller x.
     */
    private int dir;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public HMotionLift( Game game, int x, int y, int sourceFrame )
    {
        super( game, x, y, 16, 15 );

        this.sourceFrame = sourceFrame;

        dir = (int)(Math.random() * 2);
    }

    // **********************************************
    // OVERRIDES
    // **********************************************

    public void update()
    {
        boolean isHeroOverLift = checkHeroCollision();

        int increment = (dir == 0) ? SPEED : -SPEED;
        x += increment;

        // The hero is checked before the lift moved, so he is carried by the same step; his half
        // width is used for wall tests.
        if (isHeroOverLift)
        {
            if (increment < 0)
            {
                // Tests the hero's leading edge at his feet and HEIGHT_COLLI up against
                // full-collision tiles.
                if ( (game.hero.x + increment - Hero.HALF_WIDTH) < 0 ||
                     (Common.findArrayValue( levelConfig.fullColliBlocks, levelConfig.getLevelMapCell( (int)(game.hero.x + increment - Hero.HALF_WIDTH), (int)(y - 1)) ) != -1) ||
                     (Common.findArrayValue( levelConfig.fullColliBlocks, levelConfig.getLevelMapCell( (int)(game.hero.x + increment - Hero.HALF_WIDTH), (int)(y - Hero.HEIGHT_COLLI)) ) != -1) )
                {
                    // Puts the hero's left edge on the right border of the blocking tile. If
                    // tileWidth were 16 and the edge reached 37, 37/16 truncates to 2, plus 1
                    // gives 48, so hero.x becomes 48 plus HALF_WIDTH.
                    game.hero.x = ((int)((game.hero.x + increment - Hero.HALF_WIDTH) / levelConfig.tileWidth) + 1) * levelConfig.tileWidth + Hero.HALF_WIDTH;
                    // This is rechecked because the lift moved on without him; if he is no longer
                    // over it, he is not set onto it this frame.
                    isHeroOverLift = checkHeroCollision();
                }
                else
                {
                    game.hero.x += increment;
                }
            }
            else if (increment > 0)
            {
                if ( (game.hero.x + increment + Hero.HALF_WIDTH) > ((levelConfig.levelLength - 1) * levelConfig.tileWidth) ||
                     (Common.findArrayValue( levelConfig.fullColliBlocks, levelConfig.getLevelMapCell( (int)(game.hero.x + increment + Hero.HALF_WIDTH), (int)(y - 1)) ) != -1) ||
                     (Common.findArrayValue( levelConfig.fullColliBlocks, levelConfig.getLevelMapCell( (int)(game.hero.x + increment + Hero.HALF_WIDTH), (int)(y - Hero.HEIGHT_COLLI)) ) != -1) )
                {
                    // Puts the hero's right edge on the left border of the blocking tile. An edge
                    // at 37 with tileWidth 16 gives 2 times 16, so hero.x becomes 32 minus
                    // HALF_WIDTH.
                    game.hero.x = (int)((game.hero.x + increment + Hero.HALF_WIDTH) / levelConfig.tileWidth) * levelConfig.tileWidth - Hero.HALF_WIDTH;
                    isHeroOverLift = checkHeroCollision();
                }
                else
                {
                    game.hero.x += increment;
                }
            }
            else
            {
                game.hero.x += increment;
            }

            if(isHeroOverLift)
            {
                game.hero.y = y;
                game.hero.ySpeed = 0;
                game.hero.inGround = true;
            }
        }

        // Turns back when the right edge passes the last tile column, or when the cell 2 pixels
        // beyond that edge is in liftColliBlocks or holds liftColliBlock in the bonus map.
        if (dir == 0 &&
            ( (x + halfWidth > ((levelConfig.levelLength - 1) * levelConfig.tileWidth)) ||
              (Common.findArrayValue( levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)(x + halfWidth + 2), (int)y) ) != -1) ||
              (levelConfig.getLevelBonusMapCell( (int)(x + halfWidth + 2), (int)y ) == levelConfig.liftColliBlock)) )
        {
            dir = 1;
        }
        else
        {
            // The same test, mirrored for the left edge and the level start.
            if ( dir == 1 &&
               ( (x - halfWidth < 0) ||
                 (Common.findArrayValue( levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)(x - halfWidth - 2), (int)y) ) != -1) ||
                 (levelConfig.getLevelBonusMapCell( (int)(x - halfWidth - 2), (int)y ) == levelConfig.liftColliBlock) ) )
            {
                dir = 0;
            }
        }
    }

    public void redraw( Canvas canvas )
    {
        super.redraw( canvas );
    }
}
