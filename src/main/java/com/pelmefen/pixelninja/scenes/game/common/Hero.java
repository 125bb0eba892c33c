/*
 * Moves, collides and draws the player character on the tile map, one step per update call. update
 * reads the left, right, fire and jump keys from game.gameControls, adds gravity and friction, and
 * resolves collisions against the block lists in LevelConfig. It also reacts to special tiles:
 * jumpers, crashable blocks, deadly blocks, the exit and bonuses. Each landing spot is handed to
 * an InGroundPosition, and respawn later takes its position from there. While die is set, update
 * only counts dieTime down and then respawns the hero or ends the game.
 */
package com.pelmefen.pixelninja.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.KeysCodes;
import com.pelmefen.pixelninja.scenes.ScenesCodes;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.die.DiesList;
import com.pelmefen.pixelninja.scenes.game.level.LevelConfig;

public class Hero extends AnimatedElement {
    public static final float FRICTION_DEFAULT = 0.3f;
    public static final float FRICTION_JUMP = 0.5f;
    public static final float FRICTION_ICE = 0.9f;

    public static final int HALF_WIDTH = 7;
    public static final int HEIGHT = 27;
    public static final int HEIGHT_COLLI = 25;
    public static final int WIDTH_COLLI = 5;
    public static final int WIDTH_MONSTER_COLLI = 3;
    public static final float JUMP_SPEED = 6.4f;
    public static final float MONSTER_JUMP_SPEED = 6.8f;
    public static final float JUMPER_JUMP_SPEED = 8.5f;
    public static final float SPEED_DOWN = 0.4f;
    private static final float WALK_SPEED_INC = 0.3f;
    private static final float WALK_SPEED = 3.2f;


    /**
     * x is the horizontal centre and y the bottom edge (feet) in level pixels; every collision
     * probe and the draw position are offsets from this point.
     */
    public float x, y;
    public float xSpeed, ySpeed;
    /**
     * Copy of ySpeed taken as the last step of update, after a jump may have made it negative.
     */
    public float checkYSpeed;
    public boolean inGround;
    private InGroundPosition inGroundPosition;
    /**
     * Takes STATE_STOP, STATE_WALK or STATE_JUMP and picks the animation; setFrame(0) runs only on
     * a change, so a walk cycle is not restarted every frame.
     */
    public int state;
    private static final int STATE_STOP = 0;
    private static final int STATE_WALK = 1;
    private static final int STATE_JUMP = 5;
    /**
     * Counts down once per update after respawn; redraw skips odd values, so the hero blinks for
     * NON_KILL_TIME frames.
     */
    public int nonKillTime;
    /**
     * 0 faces right and 1 faces left; redraw adds 4 to the frame for left.
     */
    public int dir;
    public boolean die;
    public int xStart, yStart;
    /**
     * Frames left in the death pause before tryRespawnHero acts.
     */
    private int dieTime;
    private static final int DIE_TIME = 24;
    private static final int NON_KILL_TIME = 60;
    private static final int SWAP_DIR_FRAME = 4;
    /**
     * inCloudsFrame counts down to the next random vertical shake, and inCloudsY is the 0-2 pixel
     * offset redraw applies.
     */
    private int inCloudsFrame;
    private int inCloudsY;

    private SceneResources sceneResources;
    private LevelConfig levelConfig;
    private Game game;

    public Hero(Game game, int x, int y) {
        this.game = game;
        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;
        this.x = x;
        this.y = y;
        inGroundPosition = new InGroundPosition();
        xSpeed = 0;
        ySpeed = 0;
        inCloudsFrame = 0;
        inCloudsY = 0;
        nonKillTime = 0;
        dir = 0;
        die = false;
        // Spawn point used by respawn when no landing spot has been recorded.
        xStart = x;
        yStart = y;
    }

    public void update() {
        boolean walk = false;
        boolean inIce = false;
        boolean inClouds = false;
        int tempX, tempY;

        // A dead hero neither moves nor checks tiles until the countdown ends.
        if (die) {
            tryRespawnHero();
            return;
        }

        // move hero
        if (game.gameControls.isPressed(KeysCodes.KEY_LEFT)) {
            // The cap is checked before adding, so speed can overshoot slightly: from rest, 11
            // presses of 0.3 reach about 3.3, because 3.0 is still below 3.2. Holding both keys
            // cancels out.
            if (xSpeed > -WALK_SPEED) {
                xSpeed -= WALK_SPEED_INC;
            }
            walk = true;
        }
        if (game.gameControls.isPressed(KeysCodes.KEY_RIGHT)) {
            if (xSpeed < WALK_SPEED) {
                xSpeed += WALK_SPEED_INC;
            }
            walk = true;
        }
        // Gravity adds 0.4 per frame and is capped at tileHeight-2, so one fall step never spans a
        // whole tile row and the ground check cannot skip a floor. With 16-pixel tiles the cap is
        // 14.
        ySpeed = Math.min(ySpeed + SPEED_DOWN, levelConfig.tileHeight-2);

        // check for death
        if (game.allowProcess() && y + ySpeed > (levelConfig.levelHeight+1)*levelConfig.tileHeight) {
            dieTime = DIE_TIME;
            die = true;
        }
        if (nonKillTime > 0) {
            nonKillTime--;
        }

        // check side collis
        tempX = (int) (x + xSpeed - HALF_WIDTH);
        tempY = (int) (y - 1);
        if (xSpeed < 0 && (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell(tempX, tempY)) != -1 ||
                Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell(tempX, (int) (y - HEIGHT_COLLI))) != -1)) {
            // Snaps the left edge to the start of the next tile column. With tileWidth 16, x=40
            // and xSpeed=-3, the probe is at 30 (column 1), so x becomes 2*16+7=39, flush against
            // that wall.
            x = (int) ((x + xSpeed - HALF_WIDTH) / levelConfig.tileWidth + 1) * levelConfig.tileWidth + HALF_WIDTH;
            xSpeed = 0;
        }

        tempX = (int) (x + xSpeed + HALF_WIDTH);
        tempY = (int) (y - 1);
        if (xSpeed > 0 && (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell(tempX, tempY)) != -1 ||
                Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell(tempX, (int) (y - HEIGHT_COLLI))) != -1)) {
            // Snaps the right edge to the start of the blocking column. With x=6, xSpeed=3 and
            // tileWidth 16, the probe is at 16 (column 1), so x = 16-7 = 9.
            x = (int) ((x + xSpeed + HALF_WIDTH) / levelConfig.tileWidth) * levelConfig.tileWidth - HALF_WIDTH;
            xSpeed = 0;
        }

        // Requires ySpeed > SPEED_DOWN, so a hero who landed last frame (speed reset to 0, then
        // 0.4 after gravity) does not trigger a jumper. Only a real fall does. Incrementing the
        // cell value changes the stored tile.
        tempY = (int) (y + ySpeed - levelConfig.tileHeight*0.8);
        if (!die && ySpeed > SPEED_DOWN && Common.findArrayValue(levelConfig.jumperBlocks, levelConfig.getLevelMapCell((int) x, tempY)) != -1) {
            levelConfig.setLevelMapCell((int) x, tempY, levelConfig.getLevelMapCell((int) x, tempY) + 1);
            game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
            game.tilesAnimation.setFrame(2);
            ySpeed = -JUMPER_JUMP_SPEED;
        }

        // check ground collis
        if (!die && ySpeed >= 0 && (int) ((y - 2) / levelConfig.tileHeight) != (int) ((y + ySpeed) / levelConfig.tileHeight)) {
            tempX = (int) (this.x - WIDTH_COLLI);
            tempY = (int) (y + ySpeed);
            if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(tempX, tempY)) != -1 ||
                    Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), tempY)) != -1) {
                // Puts the feet exactly on the top edge of the tile row that was hit.
                y = (int) ((y + ySpeed) / levelConfig.tileHeight) * levelConfig.tileHeight;
                ySpeed = 0;
                inGround = true;
                inGroundPosition.savePoint((int) x, (int) y);

                // ySpeed is now 0, so this probes the tile directly under the centre for cloud and
                // ice surfaces.
                tempY = (int) (y + ySpeed);
                if (Common.findArrayValue(levelConfig.cloudsBlocks, levelConfig.getLevelMapCell((int) x, tempY)) != -1) {
                    inClouds = true;
                }
                if (Common.findArrayValue(levelConfig.iceBlocks, levelConfig.getLevelMapCell((int) x, tempY)) != -1) {
                    inIce = true;
                }
            }
        }

        // shake the hero while walking over clouds
        if (inClouds && Math.abs(xSpeed) > 1) {
            inCloudsFrame--;
            if (inCloudsFrame <= 0) {
                inCloudsFrame = 3;
                inCloudsY = (int) (3 * Math.random());
            }
        } else {
            inCloudsY = 0;
        }

        // check top collis
        tempX = (int) (this.x - WIDTH_COLLI);
        tempY = (int) (y + ySpeed - HEIGHT_COLLI);
        if (!die && ySpeed < 0 && (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell(tempX, tempY)) != -1 ||
                Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), tempY)) != -1)) {
            if (Common.findArrayValue(levelConfig.crashBlocks, levelConfig.getLevelMapCell((int) x, tempY)) != -1) {
                // Writes levelMap by row (y/tileHeight) and column (x/tileWidth), bumping the
                // crashed tile's value by one.
                levelConfig.levelMap[(int) (y + ySpeed - HEIGHT_COLLI)/levelConfig.tileHeight][(int) x/levelConfig.tileWidth]++;
                game.tilesAnimation.setFrame(2);
                game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundCrash);
            }
            // Pushes the head just below the blocking row. With tileHeight 16 and a head probe at
            // 40 (row 2), y = 3*16+25 = 73.
            y = (int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight + 1) * levelConfig.tileHeight + HEIGHT_COLLI;
            ySpeed = 0;
        }

        // check for die blocks
        if (game.allowProcess()) {
            // Deadly tiles are sampled at both collision edges, WIDTH_COLLI pixels above the feet.
            if (Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y - WIDTH_COLLI))) != -1 ||
                    Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y - WIDTH_COLLI))) != -1) {
                kill();
            }
        }
        // check for exit blocks
        if (game.allowProcess()) {
            // The levelCompletedTime == 0 test keeps levelCompleted from firing again on later
            // frames while the hero stands on the exit.
            if (game.levelCompletedTime == 0 && levelConfig.getLevelMapCell((int) x, (int) (y - WIDTH_COLLI)) == levelConfig.exitBlock) {
                game.levelCompleted(Game.COMPLETED_TIME_SIMPLE);
            }
        }

        // check bonus blocks
        if (game.allowProcess()) {
            // Two probes, at 5 and 20 pixels above the feet, let a bonus be picked at body or head
            // height. Ids 1..randomBonusCount+1 map to pickBonus(id-1), and the tile is cleared
            // only if the pick is accepted.
            for (int i = 0; i < 2; i++) {
                int bonusId = levelConfig.getLevelBonusMapCell((int) x, (int) (y - WIDTH_COLLI - i * 15));
                if (bonusId > 0 && bonusId <= levelConfig.randomBonusCount+1) {
                    boolean pickBonus = game.pickBonus(bonusId - 1);
                    if (pickBonus) {
                        levelConfig.levelBonusMap[(int) ((y - WIDTH_COLLI - i * 15)/levelConfig.tileHeight)][(int) x/levelConfig.tileWidth] = 0;
                    }
                }
            }
        }


        // Friction applies only with no direction key held. From xSpeed 3, one frame gives 1.5 in
        // the air, 2.7 on ice and 0.9 on normal ground.
        if (!walk) {
            if (!inGround) {
                xSpeed *= FRICTION_JUMP;
            } else if (inIce) {
                xSpeed *= FRICTION_ICE;
            } else {
                xSpeed *= FRICTION_DEFAULT;
            }
        }

        // dir keeps its last value when xSpeed is exactly 0.
        x += xSpeed;
        if (xSpeed > 0) {
            dir = 0;
        } else if (xSpeed < 0) {
            dir = 1;
        }

        if (game.gameControls.isPressed(KeysCodes.KEY_A)) {
            tryAddFire();
        }

        // The jump replaces this frame's vertical move, so y only starts rising next frame.
        if (game.gameControls.isPressed(KeysCodes.KEY_B) && inGround && ySpeed >= 0) {
            game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJump);
            ySpeed = -JUMP_SPEED;
        } else {
            y += ySpeed;
        }


        if (!walk && Math.abs(xSpeed) < 1 && inGround) {
            if (state != STATE_STOP) {
                state = STATE_STOP;
                setFrame(0);
            }
        } else if (!inGround) {
            if (ySpeed < 0) {
                state = STATE_JUMP;
                setFrame(0);
            } else if (state != STATE_STOP) {
                state = STATE_STOP;
                setFrame(0);
            }
        } else {
            if (state != STATE_WALK) {
                state = STATE_WALK;
                totalFrames = 4;
                setFrame(0);
            }
            // The walk cycle loops over the four frames set in totalFrames.
            updateFramesLoop();
        }

        checkYSpeed = ySpeed;
    }


    /**
     * Only one bullet can be active at a time; a shot costs one of game.bulletsCount and starts 10
     * pixels above the feet.
     */
    private void tryAddFire() {
        if (game.bulletsCount > 0 && game.activeBulletsCount() <= 0) {
            game.bulletsCount--;
            game.addBullet((int) x, (int) (y - 10), dir);
        }
    }

    private void tryRespawnHero() {
        dieTime--;
        if (dieTime <= 0) {
            // The test is > 1, so dying on the last life goes to the game-over scene instead of
            // leaving zero lives.
            if (game.heroLives > 1) {
                game.heroLives--;
                respawn();
            } else {
                game.close(ScenesCodes.SCENE_INTRO_GAME_OVER, false);
            }
        }
    }

    public void respawn() {
        // getPoint returns the oldest of the recorded landings. The history is then cleared, so
        // the next death uses only landings made after this respawn.
        Point point = inGroundPosition.getPoint((int) x, (int) y);
        inGroundPosition.reset();
        if (point != null) {
            x = point.x;
            y = point.y;
        } else {
            x = xStart;
            y = yStart;
        }
        nonKillTime = NON_KILL_TIME;
        xSpeed = 0;
        ySpeed = 0;
        die = false;
        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundRespawn);
    }

    public void kill() {
        die = true;
        dieTime = DIE_TIME;
        // The death effect is placed 10 pixels above the feet, the same height bullets use.
        game.attachDie(DiesList.KIND_HERO, (int) x, (int) (y - 10));
    }

    public void redraw(Canvas canvas) {
        // Hidden while dead, and on odd nonKillTime values during the blink.
        if (!die && nonKillTime%2 == 0) {
            sceneResources.heroSprite.draw(canvas, (int) (x - game.levelX - HALF_WIDTH), (int) (y - game.levelY - HEIGHT + inCloudsY), dir == 0 ? currentFrame : currentFrame + 4);
        }
    }
}
