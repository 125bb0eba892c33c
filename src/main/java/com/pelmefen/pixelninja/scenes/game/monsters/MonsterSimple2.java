/*
 * Walker using sprite source 1 with two lives, so it needs two hits at least NON_KILL_TIME frames
 * apart; head jumps count as hits.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import com.pelmefen.pixelninja.scenes.game.Game;

public class MonsterSimple2 extends MonsterSimple1
{
    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public MonsterSimple2( Game game, int x, int y, int dir )
    {
        super( game, x, y, dir );

        sourceId = 1;
        lives = 2;
    }
}
