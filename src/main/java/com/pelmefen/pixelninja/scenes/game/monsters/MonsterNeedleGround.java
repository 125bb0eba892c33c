/*
 * Floor spike that rises and sinks without end: y2 runs 3 pixels a frame between 0, fully out, and
 * height, fully sunk. It is drawn only when not fully sunk, is never removed, and kills a hero who
 * touches it and is not invulnerable.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.scenes.game.Game;

public class MonsterNeedleGround extends BaseMonster implements IMonster
{
    private static final int SPEED = 3;
    private static final int TIME_IN_DOWN_STATE = 60;
    private static final int TIME_IN_UP_STATE = 30;

    private static final int STATE_DOWN = 0;
    private static final int STATE_UP = 1;

    private int timer = 0;
    private int state = STATE_DOWN;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public MonsterNeedleGround( Game game, int x, int y )
    {
        super( game, x, y, 5, 16 );

        // Starts fully sunk; the first state then raises it.
        y2 = height;

        layerId = 0;
        sourceId = 3;
    }

    // **********************************************
    // OVERRIDES
    // **********************************************

    public boolean isMonster()
    {
        return false;
    }

    public boolean allowRemove()
    {
        return false;
    }

    public void update()
    {
        super.update();

        timer++;

        // STATE_DOWN lowers y2, and so raises the spike, for 60 frames; from 16 it steps 13, 10,
        // 7, 4, 1, -2, then snaps to 0.
        if (state == STATE_DOWN)
        {
            if (y2 > 0)
            {
                y2 -= SPEED;
            }
            else
            {
                y2 = 0;
            }

            if (timer == TIME_IN_DOWN_STATE)
            {
                state = STATE_UP;
                timer = 0;
            }
        }
        else if (state == STATE_UP)
        {
            // STATE_UP sinks the spike for 30 frames; from 0 it reaches 18, then snaps to 16.
            if (y2 < (height))
            {
                y2 += SPEED;
            }
            else
            {
                y2 = height;
            }

            if (timer == TIME_IN_UP_STATE)
            {
                state = STATE_DOWN;
                timer = 0;
            }
        }

        // The hero is tested in both states.
        if (checkHeroCollision())
        {
            if (game.hero.nonKillTime <= 0)
            {
                game.hero.kill();
            }
        }
    }

    public void redraw( Canvas canvas )
    {
        if (y2 < (height ))
        {
            super.redraw( canvas );
        }
    }
}
