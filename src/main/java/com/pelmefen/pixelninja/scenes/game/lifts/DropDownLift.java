/*
 * Platform that sits still until the hero stands on it, then falls 4 pixels a frame until it meets
 * a collision tile or ends up more than five tiles below the hero. It then vanishes for HIDE_TIME
 * frames, returns to its start height and blinks for BLINKED_TIME frames.
 */
package com.pelmefen.pixelninja.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.scenes.game.Game;

public class DropDownLift extends BaseLift implements ILift
{
    private static final int SPEED = 4;
    private static final int HIDE_TIME = 50;
    private static final int BLINKED_TIME = 20;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DROP_DOWN = 1;
    private static final int STATE_HIDE = 2;

    private int yStart;
    private int state;
    private int hideTime;
    private int blinkedTime;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public DropDownLift( Game game, int x, int y, int sourceFrame )
    {
        super( game, x, y, 16, 15 );

        this.sourceFrame = sourceFrame;

        yStart = y;
        state = STATE_IDLE;
        hideTime = 0;
        blinkedTime = 0;
    }

    // **********************************************
    // OVERRIDES
    // **********************************************

    public void update()
    {
        // While the lift is hidden the hero cannot land on it; the test uses the position from
        // before this frame's fall.
        boolean isHeroOverLift = state != STATE_HIDE && checkHeroCollision();

        if (isHeroOverLift)
        {
            // Once the lift starts falling it keeps falling, even after the hero steps off.
            state = STATE_DROP_DOWN;
        }

        if (state == STATE_DROP_DOWN)
        {
            y += SPEED;

            // The tile test samples the map cell at the lift's centre and new top.
            if ((Common.findArrayValue( levelConfig.colliBlocks, levelConfig.getLevelMapCell((int)x, (int)y)) != -1) ||
                (y > (game.hero.y + levelConfig.tileHeight * 5)) )
            {
                hideTime = HIDE_TIME;
                state = STATE_HIDE;
            }
        }
        else if (state == STATE_HIDE)
        {
            if (--hideTime <= 0)
            {
                y = yStart;
                blinkedTime = BLINKED_TIME;
                state = STATE_IDLE;
            }
        }

        if (isHeroOverLift)
        {
            // The hero is moved onto the new top so that he sinks with the lift.
            game.hero.y = y;
            game.hero.ySpeed = 0;
            game.hero.inGround = true;
        }

        if (blinkedTime > 0)
        {
            blinkedTime--;
        }
    }

    public void redraw( Canvas canvas )
    {
        // The lift is drawn when blinkedTime is 0, 1, 4, 5 and so on, which gives a two-frame
        // flicker after it reappears.
        if ( state != STATE_HIDE && ((blinkedTime / 2) % 2 == 0) )
        {
            super.redraw( canvas );
        }
    }
}
