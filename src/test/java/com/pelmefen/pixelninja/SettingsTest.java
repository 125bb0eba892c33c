/*
 * Opens settings (scene 7) from the main intro before each test and checks its three buttons:
 * sound on and off, holding reset, and about (scene 5). Sound is checked through the sounds
 * manager and through the playbacks and players recorded by Robolectric's SoundPool and
 * MediaPlayer shadows. Saved choices are checked after restart, which relaunches the activity.
 */
package com.pelmefen.pixelninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.pelmefen.pixelninja.misc.SettingsManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 10, 11 (the sound setting) and 12: settings, whose sound, reset and about buttons stand at
 * x 63, 113 and 163, y 55, 44 units square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    @Rule
    public final GameDriver game = new GameDriver();

    @Before
    public void setUp() {
        game.launch();
        openSettings();
    }

    private void openSettings() {
        game.openMainIntro();
        game.tap(245, 12);
        assertTrue(game.waitForScene(7));
        assertTrue(game.waitReady());
    }

    /**
     * Returns the left volume of the latest recorded playback of the click sound, and throws an
     * index error if none has played.
     */
    private float lastClickVolume() {
        SoundPool pool = (SoundPool) GameDriver.field(game.scenes().soundsManager, "soundPool");
        List<ShadowSoundPool.Playback> clicks = shadowOf(pool).getResourcePlaybacks(R.raw.snd_click);
        return clicks.get(clicks.size() - 1).leftVolume;
    }

    @Test
    public void soundButtonSwitchesSoundAndTheChoiceSurvivesARestart() {
        assertTrue(game.scenes().soundsManager.getEnabled());
        // 77, 69 lies inside the sound button (63 to 107, 55 to 99).
        game.tap(77, 69);
        assertFalse(game.scenes().soundsManager.getEnabled());

        game.restart();
        // After the relaunch, both the saved settings and the sounds manager read off.
        assertFalse(game.scenes().settingsManager.soundsEnabled);
        assertFalse(game.scenes().soundsManager.getEnabled());
        openSettings();
        game.tap(77, 69);
        assertTrue(game.scenes().soundsManager.getEnabled());
    }

    @Test
    public void effectsPlayAtVolumeZeroWithSoundOff() {
        game.tap(77, 69); // off: its own click is already silent
        assertEquals(0f, lastClickVolume(), 0f);
        game.tap(77, 69);
        assertEquals(1f, lastClickVolume(), 0f);
    }

    @Test
    public void musicSwitchedToAnotherTrackReleasesThePlayersOfTheFirst() {
        // Every source gets a length of 1000 ms, and each MediaPlayer created is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        game.scenes().soundsManager.playMusic(R.raw.snd_click);
        game.scenes().soundsManager.playMusic(R.raw.snd_star);
        // The two tracks made six players, three each. The first track's three must be in the END
        // state, which release puts a player in.
        assertEquals(6, players.size());
        for (ShadowMediaPlayer first : players.subList(0, 3)) {
            assertEquals(ShadowMediaPlayer.State.END, first.getState());
        }
    }

    @Test
    public void holdingResetClearsTheSavedStars() {
        SettingsManager settings = game.scenes().settingsManager;
        settings.completedLevels[0] = 3;
        settings.completedLevels[1] = 1;
        // The stars are saved first, so the reset has stored stars to clear.
        settings.saveState();

        // 127, 69 is inside reset. The finger stays down while frames play, and the stars clear
        // only once the countdown ends.
        game.down(127, 69);
        game.frames(10);
        assertEquals(3, settings.completedLevels[0]); // not before the countdown ends
        assertTrue(game.waitFor(() -> settings.completedLevels[0] == 0));
        game.up(127, 69);

        game.restart();
        // After the relaunch there are no stars and level 2 is locked again.
        assertEquals(0, game.scenes().settingsManager.getTotalStars());
        assertFalse(game.scenes().settingsManager.isLevelUnlocked(1));
    }

    @Test
    public void aboutOpensAndATapReturnsToSettings() {
        // 177, 69 is inside about, and any tap on that scene returns to settings.
        game.tap(177, 69);
        assertTrue(game.waitForScene(5));
        game.tapReady(100, 100);
        assertTrue(game.waitForScene(7));
    }
}
