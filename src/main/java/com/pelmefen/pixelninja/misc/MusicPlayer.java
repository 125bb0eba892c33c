/*
 * Loops one audio resource without gaps by chaining three MediaPlayer instances with
 * setNextMediaPlayer. play builds the chain and starts the first slot. Each time a slot finishes,
 * the completion listener rebuilds the slot after the one now sounding and links it in, so the
 * chain stays one player ahead. mediaPlayerIndex follows the sounding slot so pause and resume act
 * on it, and state gates those two calls.
 */
package com.pelmefen.pixelninja.misc;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {

    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOP = 3;

    /**
     * Slot of the player currently sounding, -1 until play runs; it is only read while state is
     * playing or paused.
     */
    private int mediaPlayerIndex;
    private int resourceId;
    private MediaPlayer[] mediaPlayers;
    private Context context;
    /**
     * Defaults to 0f until setVolume is called; it is applied to every player created afterwards.
     */
    private float volume;
    private int state;

    /**
     * Maps the finished player to the slot now sounding and rebuilds the slot after it: when slot
     * 1 finishes, slot 2 is sounding and slot 0 is released, recreated and linked after 2.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            int currentPlayer = 0, nextPlayer = 0;

            if (mp == mediaPlayers[0]) {
                currentPlayer = 1;
                nextPlayer = 2;
            } else if (mp == mediaPlayers[1]) {
                currentPlayer = 2;
                nextPlayer = 0;
            } else if (mp == mediaPlayers[2]) {
                currentPlayer = 0;
                nextPlayer = 1;
            }

            mediaPlayerIndex = currentPlayer;

            // Any exception from creating or linking is only printed, so the callback itself never
            // throws.
            try {
                if (mediaPlayers[nextPlayer] != null) {
                    mediaPlayers[nextPlayer].release();
                }

                // MediaPlayer.create returns an already prepared player, which setNextMediaPlayer
                // requires of the next player.
                mediaPlayers[nextPlayer] = MediaPlayer.create(context, resourceId);
                // The new player gets this same listener so the cycle continues when it finishes
                // in turn.
                mediaPlayers[nextPlayer].setOnCompletionListener(this);
                mediaPlayers[nextPlayer].setVolume(volume, volume);

                mediaPlayers[currentPlayer].setNextMediaPlayer(mediaPlayers[nextPlayer]);
                // The sounding player was queued, not playing, when setVolume last ran, so it may
                // hold an old volume until it is refreshed here.
                mediaPlayers[currentPlayer].setVolume(volume, volume);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public MusicPlayer(Context context) {
        this.context = context;
        this.mediaPlayerIndex = -1;
        this.mediaPlayers = new MediaPlayer[3];
        this.state = STATE_STOP;
    }

    public void play(int resId) {
        this.resourceId = resId;

        // Releases any previous chain first, so calling play again restarts the loop from slot 0.
        stop();

        for (int i = 0; i < mediaPlayers.length; i++) {
            MediaPlayer mp = MediaPlayer.create(context, resId);
            mp.setVolume(volume, volume);
            mp.setOnCompletionListener(completionListener);
            mediaPlayers[i] = mp;
        }

        // Only 0→1 and 1→2 are linked up front; the link from 2 back to 0 is made by the listener
        // once slot 1 finishes.
        mediaPlayers[0].setNextMediaPlayer(mediaPlayers[1]);
        mediaPlayers[1].setNextMediaPlayer(mediaPlayers[2]);

        mediaPlayers[0].start();

        mediaPlayerIndex = 0;
        state = STATE_PLAYING;
    }

    public void resume() {
        if (state != STATE_PAUSED) {
            return;
        }

        mediaPlayers[mediaPlayerIndex].start();
        state = STATE_PLAYING;
    }

    public void pause() {
        if (state != STATE_PLAYING) {
            return;
        }

        mediaPlayers[mediaPlayerIndex].pause();
        state = STATE_PAUSED;
    }

    public void stop() {
        for (int i = 0; i < mediaPlayers.length; i++) {
            if (mediaPlayers[i] != null) {
                mediaPlayers[i].stop();
                mediaPlayers[i].release();
                mediaPlayers[i] = null;
            }
        }

        this.state = STATE_STOP;
    }

    public void release() {
        for (final MediaPlayer mediaPlayer : mediaPlayers) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        this.state = STATE_STOP;
    }

    /**
     * Applies at once only to players that are playing; queued players pick up the value when the
     * listener recreates or refreshes them.
     */
    public void setVolume(float volume) {
        this.volume = volume;

        for (final MediaPlayer mediaPlayer : mediaPlayers) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.setVolume(this.volume, this.volume);
            }
        }
    }
}
