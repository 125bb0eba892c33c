/*
 * Keeps per-level star counts and the sound flag in the activity's private SharedPreferences under
 * the keys "level0" to "level7" and "soundsEnabled". The constructor loads them and picks the
 * starting level. setActiveLevel and saveCurrentLevelStars track the level being played, and
 * saveState writes every value back. It also detects a mobile device from a temporary WebView's
 * user agent.
 */
package com.pelmefen.pixelninja.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class SettingsManager {

    public static final int LEVELS_COUNT = 8;

    public int level = 0;
    /**
     * Stars per level; 0 means not completed.
     */
    public int[] completedLevels;
    public boolean soundsEnabled;
    public boolean isMobile;

    public String introId;
    public int collectedBonuses;
    public int totalBonuses;

    private SharedPreferences sharedPreferences;

    public SettingsManager(Activity activity) {
        sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);

        completedLevels = new int[LEVELS_COUNT];
        for (int i = 0; i < LEVELS_COUNT; i++) {
            completedLevels[i] = sharedPreferences.getInt("level" + i, 0);
            if (completedLevels[i] > 0) {
                // Ends as the highest completed index, e.g. levels 0 to 2 completed gives level 2.
                level = Math.min(LEVELS_COUNT - 1, i);
            }
        }

        soundsEnabled = sharedPreferences.getBoolean("soundsEnabled", true);

        WebView webView = new WebView(activity);
        isMobile = webView.getSettings().getUserAgentString().contains("Mobile");
        webView.destroy();
    }

    public void setActiveLevel(int level) {
        this.level = level;
        this.collectedBonuses = 0;
        // The intro key is one-based: level 2 gives "intro3".
        this.introId = "intro" + (this.level + 1);
    }

    public boolean isLevelUnlocked(int level) {
        // Level 0 short-circuits, so index -1 is never read.
        return level == 0 || completedLevels[level - 1] > 0;
    }

    public int getLevelStars(int level) {
        return completedLevels[level];
    }

    public int getTotalStars() {
        int stars = 0;
        for (int i : completedLevels) {
            stars += i;
        }
        return stars;
    }

    public boolean resetAllowed() {
        return completedLevels[0] > 0;
    }

    public void resetSavedLevels() {
        this.level = 0;

        for (int i = 0; i < completedLevels.length; i++) {
            completedLevels[i] = 0;
        }

        saveState();
    }

    public void saveState() {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        for (int i = 0; i < LEVELS_COUNT; i++) {
            editor.putInt("level" + i, completedLevels[i]);
        }

        editor.putBoolean("soundsEnabled", soundsEnabled);

        // commit writes synchronously and blocks the calling thread until the file is written.
        editor.commit();
    }

    public void saveCurrentLevelStars() {
        int stars = 0;

        if (totalBonuses > 0) {
            // Integer division gives 0 to 2 extra stars: 0 of 5 bonuses gives 0, 3 of 5 gives 6/5
            // = 1, 5 of 5 gives 2; the increment then makes the range 1 to 3.
            stars = collectedBonuses * 2 / totalBonuses;
        }

        stars++;

        // Only a better result is stored and saved, so replaying a level never lowers its stars.
        if (completedLevels[level] < stars) {
            completedLevels[level] = stars;
            saveState();
        }
    }
}
