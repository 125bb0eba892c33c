/*
 * Shows the title screen with a blinking start prompt and a settings button in the top-right
 * corner. Touches go through a SwipeController, and once its touch call returns true, releaseTouch
 * handles the touch. A short movement counts as a tap: a tap on the settings area opens the
 * settings menu, and any other tap opens the level menu. update steps the looping text animation,
 * and redraw hides the prompt on one of its three frames.
 */
package com.pelmefen.pixelninja.scenes.introMain;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.SwipeController;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

// scene intro
public class IntroMain extends SScene {
    // scene resources
    private SceneResources sceneResources;

    // animation for text
    private AnimatedElement textAnimation;

    // swipe/touch controller
    private SwipeController swipeController;

    // controls buttons positions
    private final int SETTINGS_BUTTON_POSITION = 5;

    public IntroMain(ScenesManager scenesManager) {
        super(scenesManager);

        // scene resources
        sceneResources = new SceneResources(resourcesManager);

        // swipe controller
        swipeController = new SwipeController(scenesManager.canvasPositions);

        // animation
        textAnimation = new AnimatedElement();
        textAnimation.totalFrames = 3;
        // The prompt is drawn on frames 0 and 1 and hidden on frame 2, which makes it blink as the
        // loop cycles.
        textAnimation.frameSpeed = 0.05f;
    }


    /*------------------------------------------------------------------------------------------------*/
    // touch screen
    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) { // ignore touch on animation
            if (swipeController.touch(event)) {
                // resetTouch comes after releaseTouch because releaseTouch reads the controller's
                // start and current coordinates.
                releaseTouch();
                swipeController.resetTouch();
            }
        }
    }

    // release touch
    private void releaseTouch() {
        // A start and end point closer than 10 pixels count as a tap; longer drags do nothing on
        // this screen.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // simple click
            // game settings button
            if (Common.checkPointCollision(
                    swipeController.currentTouchX, swipeController.currentTouchY,
                    GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, 0,
                    sceneResources.controlsMain.width + 2 * SETTINGS_BUTTON_POSITION,
                    sceneResources.controlsMain.height + 2 * SETTINGS_BUTTON_POSITION))
                close(ScenesCodes.SCENE_MENU_SETTINGS, true);
            else
                // go to the menu
                close(ScenesCodes.SCENE_MENU_LEVELS, true);
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    // update scene
    @Override
    public void update() {
        super.update();

        // animation
        textAnimation.updateFramesLoop();
    }

    /*------------------------------------------------------------------------------------------------*/
    // android back button
    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            // exit game
            return true;
        }
        return false;
    }

    /*------------------------------------------------------------------------------------------------*/
    // render scene
    @Override
    public void redraw(Canvas canvas) {
        // background & title
        int leftPos = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, leftPos, 0, 0);
        // The title is placed relative to the centred background, 130 pixels in from its left
        // edge.
        sceneResources.title.draw(canvas, leftPos + 130, 25, 0);

        // animated text
        if (textAnimation.currentFrame < textAnimation.totalFrames - 1)
            resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 130, resourcesManager.getText(R.string.intro_start), 0, 150, 1);

        // control buttons
        sceneResources.controlsMain.draw(canvas,
                GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, SETTINGS_BUTTON_POSITION, 0);

        super.redraw(canvas);
    }

}
