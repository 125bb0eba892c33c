/*
 * Platform that moves up or down 2 pixels a frame, starting in a random direction, and carries a
 * hero who stands on it. It reverses at the level's top and bottom or at lift-stop tiles.
 */
package com.pelmefen.pixelninja.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.scenes.game.Game;

public class VMotionLift extends BaseLift implements ILift
{
    private static final int SPEED = 2;

    /**
     * 0 moves down (y grows), 1 moves up.
     */
    private int dir;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public VMotionLift( Game game, int x, int y, int sourceFrame )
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
        // The test runs before the move, so a hero found on the old top is set onto the new one
        // and travels with the lift.
        boolean isHeroOverLift = checkHeroCollision();

        int increment = dir == 0 ? SPEED : -SPEED;
        y += increment;

        if (isHeroOverLift)
        {
            game.hero.y = y;
            game.hero.ySpeed = 0;
            game.hero.inGround = true;
        }

        // Going down, the lift turns when its bottom (y plus height) passes the last row, or
        // reaches a stop tile in the main or bonus map at its centre column.
        if (dir == 0 &&
            ( (y + height > ((levelConfig.levelHeight - 1) * levelConfig.tileHeight)) ||
                (Common.findArrayValue( levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)x, (int)(y + height)) ) != -1) ||
                (levelConfig.getLevelBonusMapCell( (int)x, (int)(y + height)) == levelConfig.liftColliBlock)) )
        {
            dir = 1;
        }
        else
        {
            // Going up, it checks its top edge against the level start and the same stop tiles.
            if ( dir == 1 &&
                    ( (y < 0) ||
                      (Common.findArrayValue( levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int)x, (int)y) ) != -1) ||
                      (levelConfig.getLevelBonusMapCell( (int)x, (int)y ) == levelConfig.liftColliBlock) ) )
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
