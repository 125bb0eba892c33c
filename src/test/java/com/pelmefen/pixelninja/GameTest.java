/*
 * Plays the opening story, single levels and the pause menu through GameDriver, and checks how the
 * big font wraps a word that is too long. Movement comes from pressing the on-screen buttons at
 * game coordinates and playing frames until a field of the Game scene reaches a value. State is
 * set directly only while paused holds the loop. Scene 2 is the story, 8 a level and 1 the main
 * intro.
 */
package com.pelmefen.pixelninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.pelmefen.pixelninja.misc.DrawFont;
import com.pelmefen.pixelninja.scenes.game.Game;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 4, 5 and 6: the opening story, playing a level and the pause menu, whose Home, Restart and
 * Resume buttons stand at x 63, 113 and 163, y 48, 44 units square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    @Rule
    public final GameDriver game = new GameDriver();

    @Before
    public void setUp() {
        game.launch();
    }

    @Test
    public void openingStoryPagesLeadIntoLevelOne() {
        game.openLevelMenu();
        // 53 + 40 * 0 + 17 = 70 at y 57 is the first level's button, the same point startLevel
        // taps.
        game.tap(70, 57);
        assertTrue(game.waitForScene(2));
        game.tapReady(100, 100);
        // One tap turns to page 1, and the next tap, taken at once, goes into level one, 48 tiles
        // long.
        assertEquals(1, GameDriver.field(game.currentScene(), "frame"));
        assertEquals(2, game.scene());
        game.tap(100, 100);
        assertTrue(game.waitForScene(8));
        assertEquals(48, game.game().levelConfig.levelLength);
    }

    @Test
    public void wordWiderThanTheLineIsMeasuredAndDrawnOnTheFirstLine() {
        DrawFont font = game.scenes().resourcesManager.bigFont; // 9x12 cells, 9 units apart
        String word = "abcdefghijklmnopqrstuvwxyz";
        // The 26-letter word is 234 units wide at 9 units a letter, more than the 150-unit line.
        // The first value is 0 for the word alone, and 24, two 12-unit rows, when short words
        // surround it.
        assertEquals(0, font.getPossibleShowedLength(word, 0, 150, 150)[0]);
        assertEquals(2 * 12, font.getPossibleShowedLength("ab " + word + " ab", 0, 150, 150)[0]);

        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        font.textOut(new Canvas(bitmap), 0, 0, word, 0, 150, DrawFont.ALIGN_LEFT);
        boolean drawn = false;
        // Any pixel with alpha above zero in the top 12 rows of the line's 150 columns shows that
        // the word was drawn on the first line.
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 150; x++) {
                drawn |= Color.alpha(bitmap.getPixel(x, y)) > 0;
            }
        }
        assertTrue(drawn);
    }

    @Test
    public void backSkipsTheOpeningStory() {
        game.openLevelMenu();
        game.tap(70, 57);
        assertTrue(game.waitForScene(2));
        assertTrue(game.waitReady());
        game.back();
        assertTrue(game.waitForScene(8));
    }

    @Test
    public void everyLevelLoadsWithItsHeroOnTheGround() {
        for (int level = 0; level < 8; level++) {
            Game loaded = game.startLevel(level);
            assertTrue(loaded.levelConfig.levelLength >= 40);
            // A y of 128 on load and again five frames later shows the hero standing on the ground
            // without falling.
            assertEquals(128, loaded.hero.y, 0);
            game.frames(5);
            assertEquals(128, loaded.hero.y, 0);
            assertFalse(loaded.hero.die);
        }
    }

    @Test
    public void heroWalksPicksBonusesJumpsAndFires() {
        Game level = game.startLevel(0);
        game.press(GameDriver.RIGHT);
        assertTrue(game.waitFor(() -> level.bonusesCount == 1)); // the gem over column 9
        game.release(GameDriver.RIGHT);
        assertEquals(4, level.bulletsCount); // the pickup at column 6

        game.press(GameDriver.JUMP);
        // y falls as the hero rises. The landing check waits for 128 with no vertical speed left.
        assertTrue(game.waitFor(() -> level.hero.y < 100));
        game.release(GameDriver.JUMP);
        assertTrue(game.waitFor(() -> level.hero.y == 128 && level.hero.checkYSpeed == 0));

        game.press(GameDriver.FIRE);
        // One press spends one of the four bullets and leaves one bullet in flight.
        assertTrue(game.waitFor(() -> level.bulletsCount == 3));
        game.release(GameDriver.FIRE);
        assertEquals(1, level.activeBulletsCount());
    }

    @Test
    public void secondFingerSlidesFromRightToLeftWhileTheFirstRests() {
        Game level = game.startLevel(0);
        // The first finger rests away from the buttons. move(1, ...) slides the second finger,
        // pressed on RIGHT, onto LEFT, and the controls must follow it by holding 0 and releasing
        // 1.
        game.down(130, 60);
        game.press(GameDriver.RIGHT);
        game.move(1, GameDriver.LEFT[0], GameDriver.LEFT[1]);
        assertTrue(level.gameControls.isPressed(0));
        assertFalse(level.gameControls.isPressed(1));
    }

    @Test
    public void dieBlockCostsALifeAndTheHeroRespawns() {
        Game level = game.startLevel(1);
        // 16 * 16 + 8 = 264 puts the hero in the middle of column 16.
        game.paused(() -> level.hero.x = 16 * 16 + 8); // over the pit of die blocks at column 16
        assertTrue(game.waitFor(() -> level.hero.die));
        assertTrue(game.waitFor(() -> level.heroLives == 2));
        assertFalse(level.hero.die);
        // After the respawn the hero has a positive nonKillTime and the level stays open as scene
        // 8.
        assertTrue(level.hero.nonKillTime > 0);
        assertEquals(8, game.scene());
    }

    @Test
    public void pauseButtonOpensTheMenuAndResumeClosesIt() {
        Game level = game.startLevel(0);
        game.tap(GameDriver.PAUSE[0], GameDriver.PAUSE[1]);
        assertTrue(level.pauseMenu.isActive());
        game.press(GameDriver.RIGHT);
        game.frames(10);
        assertEquals(40, level.hero.x, 0); // the world stands still under the menu
        game.release(GameDriver.RIGHT);

        // 177, 62 lies inside Resume (163 to 207, 48 to 92). Below, 77, 62 falls inside Home and
        // 127, 62 inside Restart.
        game.tap(177, 62);
        assertFalse(level.pauseMenu.isActive());
        assertEquals(8, game.scene());
    }

    @Test
    public void backOpensThePauseMenuAndHomeLeavesTheLevel() {
        Game level = game.startLevel(0);
        game.back();
        assertTrue(level.pauseMenu.isActive());
        game.tap(77, 62);
        assertTrue(game.waitForScene(1));
    }

    @Test
    public void restartStartsTheLevelAgain() {
        Game level = game.startLevel(2);
        game.back();
        game.tap(127, 62);
        assertTrue(game.waitFor(() -> game.currentScene() instanceof Game && game.currentScene() != level));
        assertEquals(8, game.scene());
        // Restart keeps the same level index, 2, in the settings.
        assertEquals(2, game.scenes().settingsManager.level);
    }
}
