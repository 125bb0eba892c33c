/*
 * Faster, two-frame, single-life walker spawned by the boss; when its last life is taken, it
 * writes 1 into the bonus map cell just above its feet.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import com.pelmefen.pixelninja.scenes.game.Game;

public class MonsterGhost extends MonsterSimple1
{
    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public MonsterGhost( Game game, int x, int y, int dir )
    {
        super( game, x, y, dir );

        sourceId = 7;
        lives = 1;
        speed = 2;
        totalFrames = 2;

        width = 15;
        height = 35;
        colliWidth = width / 2;
        colliHeight = height - 3;
    }

    // **********************************************
    // OVERRIDES
    // **********************************************

    protected void kill()
    {
        super.kill();
        if (lives == 0)
        {
            // This must run after super.kill, which is what brings lives to 0.
            levelConfig.setLevelBonusMapCell( x, y - 1, 1 );
        }
    }
}
