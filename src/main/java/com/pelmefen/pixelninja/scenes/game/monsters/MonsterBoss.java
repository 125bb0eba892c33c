/*
 * Walking boss with two phases. It starts small with 5 lives; when those are spent it grows, gets
 * 10 new lives, can no longer be killed by a head jump, and spawns a ghost every ADD_GHOST_TIME
 * frames while fewer than five monsters exist. Losing its last big life completes the level.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import com.pelmefen.pixelninja.scenes.game.Game;

public class MonsterBoss extends MonsterSimple1
{
    private static final int ADD_GHOST_TIME = 200;

    private static final int STATE_SMALL = 0;
    private static final int STATE_BIG = 1;

    private int state;
    private int swapStateTime;
    private int addGhostTime;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public MonsterBoss( Game game, int x, int y, int dir )
    {
        super( game, x, y, dir );

        sourceId = 5;
        lives = 5;
        state = STATE_SMALL;
    }

    public boolean allowRemove()
    {
        return (state == STATE_BIG && lives == 0);
    }

    protected void kill()
    {
        if (nonKillTime <= 0)
        {
            // super.kill spends one life and starts the invulnerable window.
            super.kill();

            if (lives == 0)
            {
                if (state == STATE_SMALL)
                {
                    lives = 10;
                    state = STATE_BIG;
                    // Starts a 20-frame flicker between the small and the big sprite.
                    swapStateTime = 20;
                    addGhostTime = ADD_GHOST_TIME;

                    allowHeadJumpKill = false;
                }
                else
                {
                    game.levelCompleted( Game.COMPLETED_TIME_BOSS );
                }
            }
        }
    }

    private void setStateSrc( int newState )
    {
        if (newState == STATE_SMALL)
        {
            width = 14;
            height = 27;
            sourceId = 5;
        }
        else
        {
            width = 28;
            height = 54;
            sourceId = 6;
        }

        colliWidth = width / 2;
        colliHeight = height - 3;
    }

    // **********************************************
    // OVERRIDES
    // **********************************************

    public void update()
    {
        super.update();

        if (swapStateTime > 0)
        {
            swapStateTime--;
            // The size alternates every two frames: small at 19 and 18, big at 17 and 16, and so
            // on, ending big at 0.
            setStateSrc((swapStateTime == 0 || ((swapStateTime / 2) % 2 == 0)) ? STATE_BIG : STATE_SMALL);
        }

        if (state == STATE_BIG)
        {
            addGhostTime--;
            if (addGhostTime <= 0)
            {
                // While the limit is reached the timer stays at or below zero, so a ghost is added
                // on the first frame the count drops.
                if (game.monstersList.getCount() < 5)
                {
                    addGhostTime = ADD_GHOST_TIME;
                    game.addMonster( MonstersList.KIND_GHOST, x, y, dir );
                }
            }
        }
    }
}
