/*
 * Opens the main intro before each test and checks where its taps and BACK lead. It also checks
 * how the level menu (scene 6) handles taps, its back button and swipes. The menu's scroll offset
 * is read from the scene's private dataX field.
 */
package com.pelmefen.pixelninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 2 and 3: the main intro and the level menu. The screen is 266x150 in game units; the level
 * buttons stand at x 53 + 40 * column, y 40 and 80.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {
    @Rule
    public final GameDriver game = new GameDriver();

    @Before
    public void setUp() {
        game.launch();
        game.openMainIntro();
    }

    private float dataX() {
        return (float) GameDriver.field(game.currentScene(), "dataX");
    }

    @Test
    public void mainIntroTapOpensTheLevelsAndTheTopRightButtonTheSettings() {
        game.tap(100, 100);
        assertTrue(game.waitForScene(6));
        assertTrue(game.waitReady());
        game.back();
        assertTrue(game.waitForScene(1));

        // 245, 12 is the top-right button, and scene 7 is settings.
        game.tapReady(245, 12);
        assertTrue(game.waitForScene(7));
    }

    @Test
    public void backOnTheMainIntroLeavesTheApp() {
        game.back();
        // BACK on the main intro finishes the activity.
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void lockedLevelIgnoresATapAndLevelOneStartsTheOpeningStory() {
        game.tap(100, 100);
        assertTrue(game.waitForScene(6));
        // 53 + 40 * 1 + 17 = 110 hits the second level's button. Twenty frames later the menu is
        // still open.
        game.tapReady(110, 57); // level 2, locked
        game.frames(20);
        assertEquals(6, game.scene());

        game.tap(70, 57);
        assertTrue(game.waitForScene(2));
        // Level one opens the story, scene 2, with level index 0 and the intro id "intro".
        assertEquals(0, game.scenes().settingsManager.level);
        assertEquals("intro", game.scenes().settingsManager.introId);
    }

    @Test
    public void backButtonOfTheLevelMenuReturnsToTheMainIntro() {
        game.tap(100, 100);
        assertTrue(game.waitForScene(6));
        game.tapReady(20, 137);
        assertTrue(game.waitForScene(1));
    }

    @Test
    public void swipeScrollsTheLevelsAndTheySpringBack() {
        game.tap(100, 100);
        assertTrue(game.waitForScene(6));
        assertTrue(game.waitReady());
        // The finger moves 20 and then 40 units right, and the offset follows it to 40. Once the
        // finger is lifted, the offset returns to within 1 of zero without leaving the menu or the
        // app.
        game.down(150, 100);
        game.move(0, 170, 100);
        game.move(0, 190, 100);
        assertTrue(game.waitFor(() -> dataX() == 40));
        game.up(190, 100);
        assertTrue(game.waitFor(() -> Math.abs(dataX()) < 1));
        assertEquals(6, game.scene());
        assertFalse(game.activity.isFinishing());
    }
}
