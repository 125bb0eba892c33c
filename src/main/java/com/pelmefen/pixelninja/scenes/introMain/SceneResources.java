package com.pelmefen.pixelninja.scenes.introMain;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

// scene resources
public class SceneResources {
    // background image
    public Sprite background;

    // title
    public Sprite title;

    // controls
    public Sprite controlsMain;

    // initializing all scene sprites & specifying number of frames in sprites
    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.intro), 1, 1);
        title = new Sprite(resourcesManager.getImage(R.drawable.title), 1, 1);
        // controls_main has 3 frames, and this scene draws frame 0 of it.
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 3, 1);
    }
}
