/*
 * Steps through a short picture story chosen by settingsManager.introId, with one picture and one
 * caption per page. The constructor loads the pictures through SceneResources, takes the page
 * count from them and sets per-picture position offsets. Each tap moves to the next page with a
 * click sound; a tap on the last page, or the back button, leaves through closeIntro. redraw picks
 * the picture, its offsets and its caption key from the current page index.
 */
package com.pelmefen.pixelninja.scenes.introWelcome;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

// intro scene
public class IntroWelcome extends SScene {
    // scene resources
    private SceneResources sceneResources;

    // story position
    private int frame;

    // story count
    private int framesCount;

    // coordinates
    private int[] xOffset, yOffset;

    // intro id
    private String introId;

    // constructor
    public IntroWelcome(ScenesManager scenesManager) {
        super(scenesManager);

        // get intro id
        introId = settingsManager.introId;

        // scene resources
        sceneResources = new SceneResources(resourcesManager, introId);

        // story size
        framesCount = sceneResources.intro.length;
        // This needs SceneResources to have built the intro array for this id; framesCount is 2
        // for "intro" and 5 for "end".
        frame = 0;

        // coordinates
        xOffset = new int[framesCount];
        yOffset = new int[framesCount];
        for (int i = 0; i < framesCount; i++) {
            xOffset[i] = 0;
            yOffset[i] = 0;
        }
        // The offsets nudge some pictures away from the default spot: "intro" page 0 moves up 10,
        // and "end" page 1 moves 13 left and 8 up while page 2 moves up 10.
        if (introId.equals("intro"))
            yOffset[0] = -10;
        else if (introId.equals("end")) {
            xOffset[1] = -13;
            yOffset[1] = -8;
            yOffset[2] = -10;
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    // touch screen
    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // next story post or close scene
                if (frame < framesCount - 1) {
                    // frame never goes past framesCount - 1, so the array lookups in redraw stay
                    // in range.
                    frame++;
                    // play click sound
                    resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                } else
                    closeIntro();
            }
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    // close intro
    private void closeIntro() {
        // Any id containing "end" goes to the main intro; every other id goes to the game.
        if (introId.indexOf("end") != -1)
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        else
            close(ScenesCodes.SCENE_GAME, true);
    }

    /*------------------------------------------------------------------------------------------------*/
    // android back button
    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            // Back skips all remaining pages rather than going back one page.
            closeIntro();
        }
        return false;
    }

    /*------------------------------------------------------------------------------------------------*/
    // render scene
    @Override
    public void redraw(Canvas canvas) {
        // background
        sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

        // story
        int leftPosition = (GameManager.GAME_WIDTH - 120) / 2;
        // Pictures are placed as if they were 120 pixels wide and centred, with the top at y 15
        // plus the page offset. The caption is looked up by introId, an underscore and the page,
        // for example "end_3" for the fourth end page.
        sceneResources.intro[frame].draw(canvas, leftPosition + xOffset[frame], 15 + yOffset[frame], 0);

        // text
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 120, resourcesManager.getTextByCode(introId + "_" + frame), 0, 180, 1);

        super.redraw(canvas);
    }

}
