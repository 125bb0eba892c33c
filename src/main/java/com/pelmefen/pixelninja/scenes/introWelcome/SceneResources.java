/*
 * Loads the shared background and one single-frame sprite per story page for an intro id: two
 * pictures for "intro" and five for "end". The length and order of the array set the pages
 * IntroWelcome steps through and the page index used in its caption keys.
 */
package com.pelmefen.pixelninja.scenes.introWelcome;

import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.Sprite;

// scene resources
public class SceneResources {
    // background image
    public Sprite background;

    // intro images
    public Sprite[] intro;

    // initializing all scene sprites & specifying number of frames in sprites
    public SceneResources(ResourcesManager resourcesManager, String introId) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);

        // The string switch matches exactly and is case-sensitive; an id that matches neither case
        // leaves intro null.
        switch (introId) {
            case "intro":
                intro = new Sprite[2];
                intro[0] = new Sprite(resourcesManager.getImage(R.drawable.story_0), 1, 1);
                intro[1] = new Sprite(resourcesManager.getImage(R.drawable.story_1), 1, 1);
                break;
            case "end":
                intro = new Sprite[5];
                intro[0] = new Sprite(resourcesManager.getImage(R.drawable.story_2), 1, 1);
                intro[1] = new Sprite(resourcesManager.getImage(R.drawable.story_3), 1, 1);
                intro[2] = new Sprite(resourcesManager.getImage(R.drawable.story_4), 1, 1);
                intro[3] = new Sprite(resourcesManager.getImage(R.drawable.story_5), 1, 1);
                intro[4] = new Sprite(resourcesManager.getImage(R.drawable.story_6), 1, 1);
                break;
        }
    }
}
