/*
 * Ceiling spike that waits until the hero comes within 40 pixels horizontally, shakes for 10
 * frames, then drops 5 pixels a frame. When it hits a collision tile or leaves the level, it is
 * removed with a kill animation. Touching the hero removes the spike and kills him unless he is
 * invulnerable.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.die.DiesList;

public class MonsterNeedleDropDown extends BaseMonster implements IMonster
{
    private static final int SPEED = 5;

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVATED = 1;
    private static final int STATE_DROP = 2;
    private static final int STATE_REMOVE = 3;

    private static final int TRIGGER_DISTANCE = 40;

    private int timer = 0;
    private int state;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public MonsterNeedleDropDown( Game game, int x, int y )
    {
        // The spike is placed 5 pixels above the given y.
        super( game, x, y - 5, 5, 16 );

        layerId = 0;
        sourceId = 4;
        state = STATE_IDLE;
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
        return (state == STATE_REMOVE);
    }

    public void update()
    {
        super.update();

        if (state == STATE_IDLE && ((game.hero.x > x - TRIGGER_DISTANCE) && (game.hero.x < x + TRIGGER_DISTANCE)))
        {
            // In this frame the else branch is skipped, so the hero is not tested.
            state = STATE_ACTIVATED;
            timer = 0;
        }
        else
        {
            if (state == STATE_ACTIVATED)
            {
                timer++;

                if (Math.floor(Math.random() * 2) == 1)
                {
                    // (int)(random * 3) is 0, 1 or 2, so the offset is 1, 0 or -1 pixels; it
                    // changes on about half the frames.
                    x2 = 1 - (int)(Math.random() * 3);
                }

                if (timer == 10)
                {
                    state = STATE_DROP ;
                }
            }
            else if (state == STATE_DROP)
            {
                y +=  SPEED;

                // The spike is removed once it is below one row past the level height, or inside a
                // collision tile at its bottom.
                if (y > (levelConfig.levelHeight + 1) * levelConfig.tileHeight || (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) != -1))
                {
                    state = STATE_REMOVE;
                    addKillAnimation(DiesList.KIND_MONSTER);
                }
            }

            if (checkHeroCollision())
            {
                if (game.hero.nonKillTime <= 0)
                {
                    state = STATE_REMOVE;
                    game.hero.kill();
                }
            }
        }
    }
}
