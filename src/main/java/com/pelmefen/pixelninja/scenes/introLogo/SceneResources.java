package com.pelmefen.pixelninja.scenes.introLogo;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

// scene resources
public class SceneResources {
    // background image
    public Sprite background;

    // sprite images
    public Sprite gamepad, fire;

    // initializing all scene sprites & specifying number of frames in sprites
    public SceneResources(ResourcesManager resourcesManager) {
        // The numbers after each image are the frame counts; fire has 2 frames to match the (time
        // / 2) % 2 frame index used in redraw.
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        fire = new Sprite(resourcesManager.getImage(R.drawable.fire), 2, 1);
        gamepad = new Sprite(resourcesManager.getImage(R.drawable.gamepad), 1, 1);
    }
}
