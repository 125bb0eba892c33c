/*
 * Puts short effects, played from a SoundPool, and looping music, played through MusicPlayer,
 * behind one volume setting. Enabling maps to volume 1 and disabling to 0, with music scaled by
 * MUSIC_VOLUME. playMusic switches tracks only when the id changes, and id 0 means silence.
 */
package com.pelmefen.pixelninja.misc;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundsManager {

    protected final float MUSIC_VOLUME = 0.6f;

    private MusicPlayer musicPlayer;
    private SoundPool soundPool;
    private float volume = 1.0f;

    private Activity activity;
    private int currentMusicId;

    public SoundsManager(Activity activity, boolean enabled) {
        this.activity = activity;
        this.musicPlayer = new MusicPlayer(activity.getApplicationContext());
        this.currentMusicId = 0;

        //noinspection deprecation
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // At most three effect streams sound at the same time.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        setEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        // Disabling sets volume 0 rather than stopping, so music keeps looping silently.
        setVolume(enabled ? 1.0f : 0);
    }

    public boolean getEnabled() {
        return volume > 0;
    }

    public void pause() {
        musicPlayer.pause();
    }

    public void resume() {
        musicPlayer.resume();
    }

    @SuppressWarnings("deprecation")
    public int loadSound(int resourceId) {
        return soundPool.load(activity, resourceId, 1);
    }

    public void playSound(int soundId) {
        // Priority 0, no loop, normal rate.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    public int playRandomSound(int[] soundIds) {
        // Math.random is in [0, 1), so the index is always within bounds: length 3 and 0.7 give 2.
        // An empty array throws.
        int soundId = soundIds[(int) (soundIds.length * Math.random())];
        playSound(soundId);
        return soundId;
    }

    public void unloadSound(int soundId) {
        soundPool.unload(soundId);
    }

    public void setVolume(float volume) {
        // Music is scaled and effects are not: volume 1 gives music 0.6 and effects 1.
        musicPlayer.setVolume(MUSIC_VOLUME * volume);
        this.volume = volume;
    }

    public void playMusic(int musicId) {
        // Repeated calls with the same id do not restart the track; playMusic(0) stops the music
        // and records silence.
        if (musicId != currentMusicId) {
            currentMusicId = musicId;

            stopMusic();
            if (musicId > 0) {
                musicPlayer.play(musicId);
            }
        }
    }

    public void stopMusic() {
        musicPlayer.stop();
    }

    /**
     * After this neither the pool nor the player can be used again.
     */
    public void unloadAll() {
        soundPool.release();
        musicPlayer.release();
    }
}
