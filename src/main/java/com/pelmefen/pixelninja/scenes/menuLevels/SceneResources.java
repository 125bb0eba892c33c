package com.pelmefen.pixelninja.scenes.menuLevels;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

// scene resources
public class SceneResources {
    // background image
    public Sprite background;

    // level data
    public Sprite levelsIcons, levelStar;

    // controls
    public Sprite controlsMain;

    // initializing all scene sprites & specifying number of frames in sprites
    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.map), 1, 1);
        // menu_level has 2 frames: frame 0 is drawn for locked levels and frame 1 for unlocked
        // ones.
        levelsIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_level), 2, 1);
        levelStar = new Sprite(resourcesManager.getImage(R.drawable.star02), 1, 1);
        // This shares the 3-frame controls sheet with the main intro; the level menu draws frame 1
        // as its back button.
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 3, 1);
    }
}
