/*
 * Loads the four sprites the settings scene draws: background, button frames, icons and close
 * control. The number arguments set how many frames each image is split into, and MenuSettings
 * draws frames by index: colours up to 4, icons up to 7, control frame 1.
 */
package com.pelmefen.pixelninja.scenes.menuSettings;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite menuButtons;
    public Sprite menuIcons;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager manager) {
        background = new Sprite(manager.getImage(R.drawable.bg1), 1, 1);
        menuButtons = new Sprite(manager.getImage(R.drawable.menu_buttons), 5, 1);
        menuIcons = new Sprite(manager.getImage(R.drawable.menu_icons), 8, 1);
        controlsMain = new Sprite(manager.getImage(R.drawable.controls_main), 3, 1);
    }
}
