/*
 * Runs one level of play. The constructor loads the level chosen in settingsManager, then
 * parseItems turns the item map into the hero, lifts and monsters and counts bonuses. Each tick,
 * update either advances only the pause menu, or moves the controls, tile animation, lifts, hero,
 * monsters, bullets and death effects in that order and then eases the camera toward the hero.
 * redraw copies the camera into levelX/levelY and paints only the tiles near the screen. Other
 * objects call back through addBullet, pickBonus and levelCompleted, and when the completion
 * countdown ends the bonus totals are stored and SScene's closing transition starts.
 */
package com.pelmefen.pixelninja.scenes.game;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.KeysCodes;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;
import com.pelmefen.pixelninja.scenes.game.bullets.BulletsList;
import com.pelmefen.pixelninja.scenes.game.common.GameControls;
import com.pelmefen.pixelninja.scenes.game.common.Hero;
import com.pelmefen.pixelninja.scenes.game.common.PauseMenu;
import com.pelmefen.pixelninja.scenes.game.common.SceneResources;
import com.pelmefen.pixelninja.scenes.game.common.Topbar;
import com.pelmefen.pixelninja.scenes.game.die.DiesList;
import com.pelmefen.pixelninja.scenes.game.level.LevelConfig;
import com.pelmefen.pixelninja.scenes.game.level.LevelsList;
import com.pelmefen.pixelninja.scenes.game.lifts.LiftsList;
import com.pelmefen.pixelninja.scenes.game.monsters.MonstersList;

/**
 * Реализация логики игры
 */
public class Game extends SScene {
    /**
     * Countdown lengths in update ticks, of the kind levelCompleted takes, since update decrements
     * levelCompletedTime once per unpaused tick.
     */
    public static final int COMPLETED_TIME_SIMPLE = 20;
    public static final int COMPLETED_TIME_BOSS = 100;
    /**
     * Values of levelConfig.bonusKind entries that pickBonus acts on.
     */
    private static final int BONUS_SCORE = 0;
    private static final int BONUS_BULLETS = 1;
    private BulletsList bulletsList;
    public int heroLives;
    public int bulletsCount;
    public int bonusesCount;
    public int totalBonusesCount;
    private LiftsList liftsList;
    public MonstersList monstersList;
    private DiesList diesList;
    public Hero hero;
    public SceneResources sceneResources;
    public GameControls gameControls;
    public PauseMenu pauseMenu;
    public Topbar topbar;
    public AnimatedElement tilesAnimation;
    /**
     * Camera position in level pixels, eased toward the hero in update; redraw copies it into
     * levelX/levelY as whole pixels.
     */
    private float gameX, gameY;
    public int levelX, levelY;
    public LevelConfig levelConfig;
    /**
     * Ticks left before leaving a finished level; 0 means the level is still being played.
     */
    public int levelCompletedTime;
    private AnimatedElement bonusAnimation;
    /**
     * Screen point where the camera holds the hero: 70 pixels from a side edge and 75 from the
     * top.
     */
    private final int HERO_CENTER_X = 70;
    private final int HERO_CENTER_Y = 75;

    public Game(ScenesManager scenesManager) {
        super(scenesManager);
        bonusAnimation = new AnimatedElement();
        bonusAnimation.totalFrames = 3;
        tilesAnimation = new AnimatedElement();
        tilesAnimation.totalFrames = 3;

        levelConfig = new LevelConfig();
        sceneResources = new SceneResources(this);
        gameControls = new GameControls(this);
        pauseMenu = new PauseMenu(this);

        LevelsList levelsList = new LevelsList(resourcesManager, levelConfig);
        // parseItems reads the item map that this fills, so the load must come first.
        levelsList.loadLevel(settingsManager.level);

        sceneResources.updateResources();
        parseItems();

        topbar = new Topbar(this);

        heroLives = 3;
        bulletsCount = 3;
        bonusesCount = 0;
        levelCompletedTime = 0;
    }

    /**
     * Makes two passes over levelBonusMap: the first counts lifts and monsters to size their
     * lists, and the second creates them. The lift check comes first, so any id at or above
     * liftTileIndex counts as a lift. Ids 2 to randomBonusCount + 1 stay in the map as bonuses and
     * are added to totalBonusesCount.
     */
    private void parseItems() {
        int liftsCount = 0;
        int monstersCount = 0;
        totalBonusesCount = 0;
        for (int y = 0; y < levelConfig.levelHeight; y++) {
            for (int x = 0; x < levelConfig.levelLength; x++) {
                int itemId = levelConfig.levelBonusMap[y][x];
                if (itemId >= levelConfig.liftTileIndex) {
                    liftsCount++;
                } else if (itemId >= levelConfig.monsterTileIndex) {
                    monstersCount++;
                }
            }
        }
        liftsList = new LiftsList(this, liftsCount);
        monstersList = new MonstersList(this, monstersCount);
        diesList = new DiesList(this);
        bulletsList = new BulletsList(this);

        for (int y = 0; y < levelConfig.levelHeight; y++) {
            for (int x = 0; x < levelConfig.levelLength; x++) {
                int itemId = levelConfig.levelBonusMap[y][x];
                if (itemId == levelConfig.heroTileIndex) {
                    // The hero stands on the bottom edge of its tile, centred across it. With
                    // 16-pixel tiles, a hero at column 3, row 4 starts at (56, 80), and the camera
                    // starts at (56 - 70, 80 - 75) = (-14, 5).
                    hero = new Hero(this, (int) ((x + 0.5f) * levelConfig.tileWidth),
                            (y + 1) * levelConfig.tileHeight);
                    gameX = hero.x - HERO_CENTER_X;
                    gameY = hero.y - HERO_CENTER_Y;
                    levelConfig.levelBonusMap[y][x] = 0;
                } else if (itemId >= levelConfig.liftTileIndex &&
                        itemId < levelConfig.liftTileIndex + levelConfig.liftsCount) {
                    // Lifts are placed at the top edge of their tile, unlike monsters and the
                    // hero.
                    liftsList.addItem(itemId - levelConfig.liftTileIndex,
                            (int) ((x + 0.5) * levelConfig.tileWidth),
                            y * levelConfig.tileHeight);
                    levelConfig.levelBonusMap[y][x] = 0;
                } else if (itemId >= levelConfig.monsterTileIndex &&
                        itemId < levelConfig.monsterTileIndex + levelConfig.monstersCount) {

                    // Monsters sit on the tile bottom like the hero and start facing a random
                    // direction, 0 or 1.
                    addMonster(itemId - levelConfig.monsterTileIndex,
                            (int) ((x + 0.5) * levelConfig.tileWidth),
                            (y + 1) * levelConfig.tileHeight,
                            (int) (Math.random() * 2));
                    levelConfig.levelBonusMap[y][x] = 0;
                } else if (itemId > 1 && itemId <= levelConfig.randomBonusCount + 1) {
                    totalBonusesCount++;
                }
            }
        }
    }

    public void attachDie(int kind, int x, int y) {
        diesList.attachDie(kind, x, y);
        resourcesManager.sounds.playSound(resourcesManager.sounds.soundDie);
    }

    public void addBullet(int x, int y, int direction) {
        bulletsList.addBullet(x, y, direction);
        resourcesManager.sounds.playSound(resourcesManager.sounds.soundFire);
        // Releasing the fire key means one press fires only one bullet.
        gameControls.releaseKey(KeysCodes.KEY_A);
    }

    public void addMonster(int type, int x, int y, int direction) {
        monstersList.addItem(type, x, y, direction);
    }

    public int activeBulletsCount() {
        return bulletsList.activeBulletsCount();
    }

    public boolean checkBulletCollision(int x, int y, int width, int height) {
        return bulletsList.checkBulletCollision(x, y, width, height);
    }

    /**
     * Any other bonus kind changes no counter, but the bonus is still removed, since the result is
     * always true.
     */
    public boolean pickBonus(int bonus) {
        boolean deleteBonus = true;
        switch (levelConfig.bonusKind[bonus]) {
            case BONUS_SCORE:
                bonusesCount++;
                resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);
                break;
            case BONUS_BULLETS:
                bulletsCount++;
                resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);
                break;
        }
        return deleteBonus;
    }

    @Override
    public void touch(MotionEvent event) {
        if (pauseMenu.isActive()) {
            pauseMenu.touch(event);
        } else {
            gameControls.touch(event);
        }
    }

    /**
     * False while a scene transition is animating or the completion countdown is running.
     */
    public boolean allowProcess() {
        return !isAnimated() && levelCompletedTime == 0;
    }

    public void levelCompleted(int time) {
        // Only the first completion counts; later calls leave the running countdown as it is.
        if (levelCompletedTime == 0) {
            levelCompletedTime = time;
        }
    }

    /**
     * The result holds tile indices, with right and bottom exclusive as the loops use them; for
     * example, levelX 100 with 16-pixel tiles gives a left column of 6.
     */
    private Rect getLevelZone() {
        // Visible tile window plus a 2-tile margin, clamped to the map bounds.
        int leftTileX = Math.max(0, levelX / levelConfig.tileWidth);
        int topTileY = Math.max(0, levelY / levelConfig.tileHeight);
        int rightTileX = Math.min(levelConfig.levelLength, 2 + leftTileX + GameManager.GAME_WIDTH / levelConfig.tileWidth);
        int bottomTileY = Math.min(levelConfig.levelHeight, 2 + topTileY + GameManager.GAME_HEIGHT / levelConfig.tileHeight);
        return new Rect(leftTileX, topTileY, rightTileX, bottomTileY);
    }

    @Override
    public void update() {
        // While paused only the menu advances, but super.update below still runs, so a close
        // started from the menu can finish.
        if (pauseMenu.isActive()) {
            pauseMenu.update();
        } else {
            gameControls.update();
            topbar.update();
            bonusAnimation.updateFramesRound();
            tilesAnimation.updateFramesLoop();
            // Animated tiles swap to their next value once per loop of tilesAnimation, and only
            // inside the visible zone, so off-screen tiles keep their value until they scroll into
            // view.
            if (tilesAnimation.currentFrame == 0) {
                Rect rect = getLevelZone();
                for (int y = rect.top; y < rect.bottom; y++) {
                    for (int x = rect.left; x < rect.right; x++) {
                        if (levelConfig.levelMap[y][x] > 0) {
                            int index = Common.findArrayValue(levelConfig.animBlocks, levelConfig.levelMap[y][x]);
                            if (index != -1) {
                                levelConfig.levelMap[y][x] = levelConfig.animValuesBlocks[index];
                            }
                        }
                    }
                }
            }
            // Cleared before the lifts and the hero update, so a ground contact from the previous
            // tick never carries over.
            hero.inGround = false;
            liftsList.update();
            hero.update();
            monstersList.update();
            bulletsList.update();
            diesList.update();
            // Eases 7% of the gap per tick toward a target that keeps the hero 70 pixels from the
            // left edge when dir is 0 and from the right edge otherwise. Starting at gameX 0 with
            // a target of 100, the first tick gives 7; vertical easing below is faster, at 10%.
            gameX = (float) (gameX + ((hero.x - (hero.dir != 0 ? GameManager.GAME_WIDTH - HERO_CENTER_X : HERO_CENTER_X)) - gameX) * 0.07);
            gameY = (float) (gameY + ((hero.y - HERO_CENTER_Y) - gameY) * 0.1);
            // Keeps the camera from scrolling below the bottom of the level.
            gameY = Math.min(gameY, (levelConfig.levelHeight * levelConfig.tileHeight) - GameManager.GAME_HEIGHT);
            // The countdown holds while a transition runs, so leaving the level waits for it to
            // finish.
            if (levelCompletedTime > 0 && !isAnimated()) {
                levelCompletedTime--;
                // Bonus totals are stored first so the completed scene can read them.
                if (levelCompletedTime == 0) {
                    settingsManager.totalBonuses = totalBonusesCount;
                    settingsManager.collectedBonuses = bonusesCount;
                    close(ScenesCodes.SCENE_INTRO_COMPLETED, false);
                }
            }
        }
        super.update();
    }


    private void drawBackground(Canvas canvas) {
        sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
    }

    @Override
    public void redraw(Canvas canvas) {
        // Because the camera is copied only here, getLevelZone in update uses the camera position
        // from the last redraw.
        levelX = (int) (gameX);
        levelY = (int) (gameY);
        Rect rect = getLevelZone();
        drawBackground(canvas);
        // monstersList.redraw is called with 0 before the tiles and with 1 after them.
        monstersList.redraw(canvas, 0);
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int vx = x * levelConfig.tileWidth - levelX;
                int vy = y * levelConfig.tileHeight - levelY;
                if (levelConfig.levelMap[y][x] > 0) {
                    // Map value 0 means empty, so sprite frames are shifted down by one.
                    sceneResources.tilesSprite.draw(canvas, vx, vy, levelConfig.levelMap[y][x] - 1);
                }
                int bonusId = levelConfig.levelBonusMap[y][x];
                if (bonusId > 0 && bonusId <= levelConfig.randomBonusCount + 1) {
                    sceneResources.bonusSprite.draw(canvas, vx + 1, vy + 3, bonusId - 1);
                }
            }
        }
        diesList.redraw(canvas);
        monstersList.redraw(canvas, 1);
        liftsList.redraw(canvas);
        hero.redraw(canvas);
        bulletsList.redraw(canvas);
        topbar.redraw(canvas);
        gameControls.redraw(canvas);
        if (pauseMenu.isActive()) {
            pauseMenu.redraw(canvas);
        }
        // Drawn last, so the transition circle covers the whole scene, pause menu included.
        super.redraw(canvas);
    }

    @Override
    public boolean backPressed() {
        // Presses during a transition are ignored; otherwise BACK plays a click and toggles the
        // pause menu, and false is returned in every case.
        if (!isAnimated()) {
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
            if (pauseMenu.isActive()) {
                pauseMenu.close();
            } else {
                pauseMenu.activate();
            }
        }
        return false;
    }
}
