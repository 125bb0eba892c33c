/*
 * Walker that patrols a floor, turning at level edges, at blocking tiles or markers ahead at body
 * height, and where the ground ends. Each frame it moves, dies if there is no ground under its
 * centre, takes hits from bullets, and resolves contact with the hero. A landing from above
 * bounces the hero and, if allowed, costs the walker a life, while any other contact kills the
 * hero. Subclasses change the sprite, lives, speed and size.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.common.Hero;
import com.pelmefen.pixelninja.scenes.game.die.DiesList;

public class MonsterSimple1 extends BaseMonster implements IMonster
{
    protected boolean allowHeadJumpKill;

    protected int speed;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public MonsterSimple1( Game game, int x, int y, int dir )
    {
        super( game, x, y, 14, 27 );

        this.dir = dir;
        sourceId = 0;
        lives = 1;
        speed = 1;
        totalFrames = 4;

        sourceSwapDir = true;

        allowHeadJumpKill = true;
    }

    // **********************************************
    // OVERRIDES
    // **********************************************

    public boolean isMonster()
    {
        return true;
    }

    public boolean allowRemove()
    {
        return (lives == 0);
    }

    public void update()
    {
        super.update();

        updateFramesLoop();

        // dir 0 walks toward larger x; any other value walks toward smaller x.
        if (dir == 0)
        {
            x += speed;

            // The last test samples the tile under the leading edge: if no collision tile is
            // there, that is a ledge, so the walker turns.
            if ( ((x + colliWidth) > ((levelConfig.levelLength - 1) * levelConfig.tileWidth)) ||
                 (levelConfig.getLevelBonusMapCell(x + colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
                 (Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y - 1)) != -1) ||
                 (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y)) == -1) )
            {
                dir = 1;
            }
        }
        else
        {
            x -= speed;

            if ( (x - colliWidth < 0) ||
                 (levelConfig.getLevelBonusMapCell(x - colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
                 (Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y - 1)) != -1) ||
                 (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y)) == -1) )
            {
                dir = 0;
            }
        }

        if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) == -1)
        {
            lives = 0;
        }

        if (checkBulletCollision())
        {
            kill();
        }

        if (checkHeroCollision())
        {
            // It is a head hit when the hero is not rising and his feet are above the monster's
            // mid-height plus his fall speed. With y 100, y2 0, height 27 and a speed of 4, feet
            // above 91 count.
            if (game.hero.checkYSpeed >= 0 && (game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed))
            {
                game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;

                if (allowHeadJumpKill)
                {
                    kill();
                }
            }
            else
            {
                if (game.hero.nonKillTime <= 0 && nonKillTime <= 0)
                {
                    game.hero.kill();
                }
            }
        }

        // Reached after a fatal hit, or when the ground vanished under the walker.
        if (lives == 0)
        {
            addKillAnimation( DiesList.KIND_MONSTER );
        }
    }
}
