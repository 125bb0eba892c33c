/*
 * Wraps a LevelLoader that fills the LevelConfig passed in, and exposes that config to callers.
 */
package com.pelmefen.pixelninja.scenes.game.level;

import com.pelmefen.pixelninja.misc.ResourcesManager;

public class LevelsList {
    private LevelLoader levelLoader;
    public LevelConfig levelConfig;

    public LevelsList(ResourcesManager resourcesManager, LevelConfig levelConfig) {
        this.levelConfig = levelConfig;
        levelLoader = new LevelLoader(resourcesManager, levelConfig);
    }

    public void loadLevel(int levelId) {
        // Callers pass zero-based ids, but level files start at 1, so id 0 loads raw/level01.
        levelLoader.loadLevel(levelId + 1);
    }
}
