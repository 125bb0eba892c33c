/*
 * Loads the game's sound effects through a SoundsManager, keeps the returned ids in public fields
 * for playSound, and unloads each of them in destroy. loadSounds must run before destroy, because
 * destroy iterates soundsBonus, which stays null until then.
 */
package com.pelmefen.pixelninja.misc;

import com.pelmefen.pixelninja.R;

public class GameSounds {
    private SoundsManager soundsManager;
    public int soundClick;
    public int soundJumper;
    public int soundCrash;
    public int soundJump;
    public int soundDie;
    public int soundRespawn;
    public int soundStar;
    public int soundFire;

    public int[] soundsBonus; // 3 random

    public GameSounds(SoundsManager soundsManager) {
        this.soundsManager = soundsManager;
    }

    public void loadSounds() {
       // The three bonus sounds are kept together in one array, the form playRandomSound takes.
       soundsBonus = new int[3];
       soundsBonus[0] = soundsManager.loadSound(R.raw.snd_bonus_1);
       soundsBonus[1] = soundsManager.loadSound(R.raw.snd_bonus_2);
       soundsBonus[2] = soundsManager.loadSound(R.raw.snd_bonus_3);

       soundClick = soundsManager.loadSound(R.raw.snd_click);
       soundCrash = soundsManager.loadSound(R.raw.snd_crash);
       soundJump = soundsManager.loadSound(R.raw.snd_jump);
       soundJumper = soundsManager.loadSound(R.raw.snd_jumper);
       soundDie = soundsManager.loadSound(R.raw.snd_die);
       soundStar = soundsManager.loadSound(R.raw.snd_star);
       soundFire = soundsManager.loadSound(R.raw.snd_fire);
       soundRespawn = soundsManager.loadSound(R.raw.snd_respawn);
    }

    public void playSound(int idx) {
        // Takes an id stored by loadSounds, such as soundJump, and hands it to the manager.
        soundsManager.playSound(idx);
    }

    public void playRandomSound(int[] arr) {
        soundsManager.playRandomSound(arr);
    }

    public void destroy() {
        // Unloads exactly the ids stored by loadSounds: the three bonus entries, then the eight
        // single sounds.
        for (int aSoundsBonus : soundsBonus) {
            soundsManager.unloadSound(aSoundsBonus);
        }
        soundsManager.unloadSound(soundClick);
        soundsManager.unloadSound(soundCrash);
        soundsManager.unloadSound(soundJump);
        soundsManager.unloadSound(soundJumper);
        soundsManager.unloadSound(soundDie);
        soundsManager.unloadSound(soundStar);
        soundsManager.unloadSound(soundFire);
        soundsManager.unloadSound(soundRespawn);
    }
}
