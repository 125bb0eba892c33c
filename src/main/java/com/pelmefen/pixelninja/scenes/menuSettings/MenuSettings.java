/*
 * Settings screen with three buttons: a sound toggle, a reset of saved levels that fires only
 * after a hold, and a link to the about screen. Touch events go to a SwipeController, and a
 * finished touch is handled in releaseTouch as a tap if it moved less than 10 pixels. The reset
 * countdown lives in update, which advances resetProgressTime while the touch began on the reset
 * button; releaseTouch rewinds it. Button state sits in parallel arrays indexed 0 to 2, which
 * redraw reads every frame.
 */
package com.pelmefen.pixelninja.scenes.menuSettings;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.Sprite;
import com.pelmefen.pixelninja.misc.SwipeController;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

public class MenuSettings extends SScene {

    private static final int BUTTONS_COUNT = 3;
    private static final int SETTINGS_BUTTON_POSITION = 5;

    /**
     * Countdown for the reset hold; with 6 frames the text shown in redraw runs from 5 down to 0.
     */
    private AnimatedElement resetProgressTime;
    /**
     * Built in a field initializer, which runs after super(...) returns, so it sees
     * resourcesManager from SScene.
     */
    private SceneResources sceneResources = new SceneResources(resourcesManager);
    private SwipeController swipeController;

    private Point[] buttonsPositions;
    private String[] buttonsTitle;
    private int[] buttonsIcons;
    private int[] buttonsColors;

    public MenuSettings(ScenesManager scenesManager) {
        super(scenesManager);

        swipeController = new SwipeController(scenesManager.canvasPositions);

        resetProgressTime = new AnimatedElement();
        resetProgressTime.totalFrames = 6;
        resetProgressTime.frameSpeed = 0.03f;

        // Centres a 300-pixel strip; for a width of 400, xOffset is 50 and the buttons sit at x
        // 130, 180 and 230.
        int xOffset = (GameManager.GAME_WIDTH - 300) / 2;
        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsPositions[0] = new Point(xOffset + 30 + 50, 55);
        buttonsPositions[1] = new Point(xOffset + 30 + 100, 55);
        buttonsPositions[2] = new Point(xOffset + 30 + 150, 55);

        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[0] = resourcesManager.getText(R.string.settings_sound);
        buttonsTitle[1] = resourcesManager.getText(R.string.settings_reset);
        buttonsTitle[2] = resourcesManager.getText(R.string.settings_about);

        buttonsIcons = new int[BUTTONS_COUNT];
        // Icon frame 4 or 5 of menuIcons, matching the current sound state, and reapplied after
        // each toggle.
        buttonsIcons[0] = soundsManager.getEnabled() ? 4 : 5;
        buttonsIcons[1] = 6;
        buttonsIcons[2] = 7;

        buttonsColors = new int[BUTTONS_COUNT];
        buttonsColors[0] = 3;
        // Colour frame 4 of menuButtons marks reset as unavailable, and update sets it once the
        // reset has run.
        buttonsColors[1] = settingsManager.resetAllowed() ? 2 : 4;
        buttonsColors[2] = 1;
    }

    @Override
    public void touch(MotionEvent event) {
        // Touches are ignored while the scene is animating.
        if (!isAnimated()) {
            // get swipe
            if (swipeController.touch(event)) {
                // The tap is handled before resetTouch, because releaseTouch reads the start and
                // current touch coordinates.
                releaseTouch();
                swipeController.resetTouch();
            }
        }
    }

    private void releaseTouch() {
        // A touch that moved 10 pixels or more counts as a swipe and triggers nothing here.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // main controls
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                    0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION,
                    sceneResources.controlsMain.width + 2 * SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.height + 2 * SETTINGS_BUTTON_POSITION))
                close(ScenesCodes.SCENE_INTRO_MAIN, true);
            else
                // main buttons
                for (int c = 0; c < buttonsPositions.length; c++) {
                    // Hit boxes use the sprite size of menuButtons, with each button's top-left
                    // corner as origin.
                    if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                            buttonsPositions[c].x, buttonsPositions[c].y, sceneResources.menuButtons.width, sceneResources.menuButtons.height)) {
                        // Index 1 has no tap action, because reset is driven by holding in update.
                        switch (c) {
                            case 0:
                                soundsManager.setEnabled(!soundsManager.getEnabled());
                                resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                                buttonsIcons[c] = soundsManager.getEnabled() ? 4 : 5;

                                // The new state is copied to settingsManager and saved, so it is
                                // kept for later sessions.
                                settingsManager.soundsEnabled = soundsManager.getEnabled();
                                settingsManager.saveState();
                                break;
                            case 2:
                                close(ScenesCodes.SCENE_INTRO_ABOUT, true);
                                break;
                        }
                    }
                }
        }
        // Runs after every finished touch, tap or swipe, so releasing early restarts the countdown
        // at 5.
        resetProgressTime.setFrame(0);
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated())
            close(ScenesCodes.SCENE_INTRO_MAIN, true);

        // Returns false whether or not the scene closes.
        return false;
    }

    @Override
    public void update() {
        // The base update runs first, before the reset hold check.
        super.update();

        // holding the reset button counts down until the saved levels are reset
        if (Common.checkPointCollision(swipeController.startTouchX, swipeController.startTouchY,
                buttonsPositions[1].x, buttonsPositions[1].y, sceneResources.menuButtons.width, sceneResources.menuButtons.height)) {

            // Advances only while the touch's start point lies inside the reset button.
            resetProgressTime.updateFramesInc(true);
            // Resets once on the last frame; resetAllowed is checked too, so a later pass on that
            // frame does not reset again once it turns false.
            if (resetProgressTime.currentFrame == resetProgressTime.totalFrames - 1 &&
                    settingsManager.resetAllowed()) {
                settingsManager.resetSavedLevels();
                buttonsColors[1] = 4;
            }
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        // The background is centred horizontally at the top.
        sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

        for (int c = 0; c < buttonsPositions.length; c++) {
            sceneResources.menuButtons.draw(canvas, buttonsPositions[c].x, buttonsPositions[c].y, buttonsColors[c]);
            sceneResources.menuIcons.draw(canvas, buttonsPositions[c].x + 8, buttonsPositions[c].y + 8, buttonsIcons[c]);
            // Title text sits 45 pixels below the button's top, with the icon inset 8 pixels.
            resourcesManager.smallFont.textOut(canvas, buttonsPositions[c].x + 22, buttonsPositions[c].y + 45, buttonsTitle[c], -2, 0, 1);

            // The hold hint and countdown appear only while reset is still allowed.
            if (c == 1 && settingsManager.resetAllowed()) {
                resourcesManager.smallFont.textOut(canvas, buttonsPositions[c].x + 22, buttonsPositions[c].y - 20,
                        resourcesManager.getText(R.string.settings_hold) + "\n" + (resetProgressTime.totalFrames - resetProgressTime.currentFrame - 1) + " " + resourcesManager.getText(R.string.seconds), -2, 0, 1);
            }
        }

        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.settings_title), 0, 150, 1);
        // Drawn at the same place that releaseTouch tests for the close tap, with
        // SETTINGS_BUTTON_POSITION pixels of padding around it.
        sceneResources.controlsMain.draw(canvas, SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, 1);

        // The base scene draws last, over the menu.
        super.redraw(canvas);
    }
}
