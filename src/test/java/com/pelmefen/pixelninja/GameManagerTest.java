/*
 * Runs the activity from launch through the logo intro (scene 0) to the main intro (scene 1), and
 * checks that pausing or destroying the activity stops the game loop. The loop is watched through
 * the first value of the logo scene's private fireTime array, which the running scene keeps
 * lowering.
 */
package com.pelmefen.pixelninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmefen.pixelninja.scenes.introLogo.IntroLogo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 1 and 14: the start through the logo intro, and the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameManagerTest {
    @Rule
    public final GameDriver game = new GameDriver();

    private int firstShotTime() {
        return ((int[]) GameDriver.field(game.currentScene(), "fireTime"))[0];
    }

    @Test
    public void logoIntroGoesOnByItselfToTheMainIntro() {
        game.launch();
        assertEquals(0, game.scene());
        assertTrue(game.currentScene() instanceof IntroLogo);
        assertTrue(game.waitForScene(1));
    }

    @Test
    public void tapOnTheLogoIntroLeadsToTheMainIntro() {
        game.launch();
        assertTrue(game.waitReady());
        assertEquals(0, game.scene());
        game.tap(100, 100);
        assertTrue(game.waitForScene(1));
    }

    @Test
    public void pauseHoldsTheSceneStillAndResumeLetsItGoOn() throws Exception {
        game.launch();
        // Waits until the value is below 95, so it is known to be moving before the pause.
        assertTrue(game.waitFor(() -> firstShotTime() < 95));
        game.controller.pause();
        Thread.sleep(2 * GameManager.SLEEP_TIME); // an update already under way ends
        int held = firstShotTime();
        // No frames are played during these 300 ms, so an unchanged value means no update ran.
        Thread.sleep(300);
        assertEquals(held, firstShotTime());

        game.controller.resume();
        assertTrue(game.waitFor(() -> firstShotTime() < held));
    }

    @Test
    public void destroyStopsTheGameLoop() throws Exception {
        game.launch();
        assertTrue(game.waitFor(() -> firstShotTime() < 95));
        GameManager activity = game.activity;
        // The logo object is kept before close so that its field can still be read once the
        // activity is destroyed. The short sleep lets an update already under way end.
        Object logo = game.currentScene();
        game.close();
        Thread.sleep(2 * GameManager.SLEEP_TIME);
        int stopped = ((int[]) GameDriver.field(logo, "fireTime"))[0];
        Thread.sleep(300);
        assertEquals(stopped, ((int[]) GameDriver.field(logo, "fireTime"))[0]);
        assertTrue(activity.isDestroyed());
    }
}
