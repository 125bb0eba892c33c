/*
 * Plays levels to their end through GameDriver and checks the outcome: the stars saved from the
 * bonuses, the next level unlocked, the completed scene (3) and the game-over scene (4) and where
 * each leads, the boss's two phases, and how many interstitial ads show. Scenes are left by
 * tapping and then playing frames until a condition holds. Ads are counted as the change in the
 * static InterstitialAd.shownCount across a step, because that counter carries over from one test
 * to the next.
 */
package com.pelmefen.pixelninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.misc.SettingsManager;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.game.monsters.MonsterBoss;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 7, 8, 9, 11 (the saved stars) and 13: completing levels, game over, the boss and the
 * interstitial ad on leaving the completed and game-over screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompletionTest {
    @Rule
    public final GameDriver game = new GameDriver();

    @Before
    public void setUp() {
        game.launch();
    }

    /** Waits until the completed scene has counted the bonuses up. */
    private void waitForTheCount() {
        // The bonus counter is read by reflection. Waiting until all of its frames have played
        // makes the taps that follow land after the count has finished.
        AnimatedElement count = (AnimatedElement) GameDriver.field(game.currentScene(), "bonusAnimation");
        assertTrue(game.waitFor(() -> count.currentFrame >= count.totalFrames));
    }

    /** Taps the scene until it is left; returns how many ads that showed. */
    private int leave(int scene) {
        int ads = InterstitialAd.shownCount;
        // One tap may show an ad or end an animation while the scene stays the same. So each pass
        // taps, plays a frame and then waits until the scene has changed or is still again, so
        // that the next tap is taken.
        while (game.scene() == scene) {
            game.tapReady(100, 100);
            game.frame();
            assertTrue(game.waitFor(() -> game.scene() != scene || !game.currentScene().isAnimated()));
        }
        // The difference counts only the ads shown during this loop.
        return InterstitialAd.shownCount - ads;
    }

    @Test
    public void exitCompletesTheLevelSavesItsStarsAndUnlocksTheNext() {
        Game level = game.startLevel(0);
        game.press(GameDriver.RIGHT);
        assertTrue(game.waitFor(() -> level.bonusesCount == 1));
        game.release(GameDriver.RIGHT);
        game.walkIntoTheExit();

        SettingsManager settings = game.scenes().settingsManager;
        assertEquals(1, settings.collectedBonuses);
        assertEquals(4, settings.totalBonuses);
        // Stars come from collected and total bonuses: 1 * 2 / 4 is 0 in integer arithmetic, and
        // adding 1 gives 1 star for one bonus out of four.
        assertEquals(1 * 2 / 4 + 1, settings.completedLevels[0]);
        assertTrue(settings.isLevelUnlocked(1));
        waitForTheCount();
        leave(3);
        // Leaving goes straight into the next level, scene 8, with level index 1 and a length of
        // 60 tiles.
        assertTrue(game.waitForScene(8));
        assertEquals(1, settings.level);
        assertEquals(60, game.game().levelConfig.levelLength);

        // The relaunch reads the saved settings back. These checks therefore prove that the star
        // and the unlock were written, and that level 3 stays locked.
        game.restart();
        assertEquals(1, game.scenes().settingsManager.completedLevels[0]);
        assertTrue(game.scenes().settingsManager.isLevelUnlocked(1));
        assertFalse(game.scenes().settingsManager.isLevelUnlocked(2));
    }

    @Test
    public void completionReachedWhileTheLevelOpensLeadsToTheCompletedScene() {
        Game first = game.startLevel(0);
        game.back();
        game.tap(127, 62); // Restart
        // Restart builds a new Game object, so the wait is for a Game scene that is not the first
        // one.
        assertTrue(game.waitFor(() -> game.currentScene() instanceof Game && game.currentScene() != first));
        Game level = game.game();
        // Holding the loop lets the test see the opening animation still running and complete the
        // level inside it, with no frame slipping in between.
        game.paused(() -> {
            assertTrue(level.isAnimated()); // the opening circle still runs
            level.levelCompleted(1);
        });
        assertTrue(game.waitForScene(3));
    }

    @Test
    public void adShowsOnTheFirstCompletionAndNotOnTheNext() {
        game.startLevel(0);
        game.walkIntoTheExit();
        waitForTheCount();
        int ads = InterstitialAd.shownCount;
        // The first tap after the count shows an ad at once. Five frames later the scene is still
        // 3, and leaving it then shows no further ad.
        game.tapReady(100, 100);
        assertEquals(ads + 1, InterstitialAd.shownCount);
        game.frames(5);
        assertEquals(3, game.scene());
        assertEquals(0, leave(3));

        assertTrue(game.waitForScene(8));
        assertTrue(game.waitReady());
        game.walkIntoTheExit();
        waitForTheCount();
        assertEquals(0, leave(3));
        assertTrue(game.waitForScene(8));
        assertEquals(2, game.scenes().settingsManager.level);
    }

    @Test
    public void losingTheLastLifeLeadsToGameOverAndATapToTheMainIntro() {
        Game level = game.startLevel(1);
        game.paused(() -> {
            // With only one life, the fall into the pit costs the last life and leads to game
            // over, scene 4.
            level.heroLives = 1;
            level.hero.x = 16 * 16 + 8; // over the pit of die blocks at column 16
        });
        assertTrue(game.waitForScene(4));
        assertEquals(1, leave(4)); // the first tap shows the ad, the next one leaves
        assertTrue(game.waitForScene(1));
    }

    /** Shoots the boss from 60 units to its left until the condition holds. */
    private boolean shootTheBossUntil(Game level, MonsterBoss boss, java.util.function.BooleanSupplier done) {
        // Allows two minutes of real time and returns false if the condition has not held by then.
        long deadline = System.currentTimeMillis() + 120000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            int bossX = (int) GameDriver.field(boss, "x");
            // Keeps the hero 30 to 120 units left of the boss. Outside that range he is put back
            // 60 units to its left, with a long nonKillTime and ten bullets, so the firing never
            // stops.
            if (bossX - level.hero.x < 30 || bossX - level.hero.x > 120) {
                game.paused(() -> {
                    level.hero.x = bossX - 60;
                    level.hero.nonKillTime = 100000; // the boss and its ghosts leave him alone
                    level.bulletsCount = 10;
                });
            }
            game.press(GameDriver.FIRE);
            game.frames(2);
            game.release(GameDriver.FIRE);
            game.frames(2);
        }
        return true;
    }

    @Test
    public void bossGrowsAfterItsFifthHitAndKillingItLeadsToTheClosingStory() {
        Game level = game.startLevel(7);
        MonsterBoss boss = null;
        // Scans the private array inside the level's monster list and keeps the last MonsterBoss
        // found.
        for (Object monster : (Object[]) GameDriver.field(level.monstersList, "monstersList")) {
            if (monster instanceof MonsterBoss) {
                boss = (MonsterBoss) monster;
            }
        }
        MonsterBoss theBoss = boss;
        // One-slot arrays let the condition lambda keep a hit count and the last lives seen across
        // calls. lastLives starts at 5.
        int[] hits = {0};
        int[] lastLives = {5};
        assertTrue(shootTheBossUntil(level, theBoss, () -> {
            int lives = (int) GameDriver.field(theBoss, "lives");
            if (lives != lastLives[0]) {
                hits[0]++;
                lastLives[0] = lives;
            }
            // Each call counts any change of lives since the previous call as one hit. It stops
            // once state becomes 1, after which lives are 10 and the height grows to 54.
            return (int) GameDriver.field(theBoss, "state") == 1;
        }));
        assertEquals(5, hits[0]);
        assertEquals(10, GameDriver.field(theBoss, "lives"));
        assertTrue(game.waitFor(() -> (int) GameDriver.field(theBoss, "height") == 54));

        assertTrue(shootTheBossUntil(level, theBoss, () -> game.scene() != 8));
        assertTrue(game.waitForScene(3)); // the completed scene has been built and saved the stars
        assertTrue(game.scenes().settingsManager.completedLevels[7] > 0);
        waitForTheCount();
        leave(3);
        assertTrue(game.waitForScene(2));
        assertEquals("end", game.scenes().settingsManager.introId);
        // The closing story, "end", turns one page per tap through frames 1 to 4. The tap after
        // the last page leads to the main intro, scene 1.
        for (int page = 1; page < 5; page++) {
            game.tapReady(100, 100);
            assertEquals(page, GameDriver.field(game.currentScene(), "frame"));
        }
        game.tap(100, 100);
        assertTrue(game.waitForScene(1));
    }
}
