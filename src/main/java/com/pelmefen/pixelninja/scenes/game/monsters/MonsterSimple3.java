/*
 * Walker using sprite source 2 with three lives, so it needs three hits separated by the
 * invulnerable window; otherwise it is identical to MonsterSimple1.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import com.pelmefen.pixelninja.scenes.game.Game;

public class MonsterSimple3 extends MonsterSimple1
{
    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public MonsterSimple3( Game game, int x, int y, int dir )
    {
        super( game, x, y, dir );

        sourceId = 2;
        lives = 3;
    }
}
