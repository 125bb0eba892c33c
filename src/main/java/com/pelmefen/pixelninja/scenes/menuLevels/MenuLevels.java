/*
 * Shows the level-select map, with eight level buttons that can be dragged sideways and spring
 * back, plus a back button in the bottom-left corner. Touches go through a SwipeController. On
 * release, releaseTouch treats a short movement as a tap on the back button or on an unlocked
 * level, and turns a longer drag into a fling speed. update makes dataX follow the finger while
 * touching, then applies the fling and eases back to 0; redraw and the hit tests both shift the
 * buttons by dataX.
 */
package com.pelmefen.pixelninja.scenes.menuLevels;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.SwipeController;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

// scene menu
public class MenuLevels extends SScene {
    // scene resources
    private SceneResources sceneResources;

    // swipe/touch controller
    private SwipeController swipeController;

    // data position
    private float dataX; // position
    /**
     * dataX is the horizontal pixel shift of every level button and comes to rest at 0; swipeSpeed
     * is set on drag release and clamped to -20..20.
     */
    private float swipeSpeed; // swipe speed

    // levels buttons
    private static final int LEVELS_COUNT = 8;
    private Point[] buttonsPositions;

    // controls buttons positions
    private final static int SETTINGS_BUTTON_POSITION = 5;

    public MenuLevels(ScenesManager scenesManager) {
        super(scenesManager);

        // scene resources
        sceneResources = new SceneResources(resourcesManager);

        // swipe controller
        swipeController = new SwipeController(scenesManager.canvasPositions);

        // level buttons arrangement
        int offset = (GameManager.GAME_WIDTH - 160) / 2; // 160 - total horizontal buttons offset
        // The grid has 4 columns and 2 rows 40 pixels apart, centred on a 160-pixel span. Index x
        // + 4y puts levels 1-4 on the top row at y 40 and levels 5-8 below at y 80; for example, x
        // 2, y 1 gives index 6 at (offset + 80, 80).
        buttonsPositions = new Point[LEVELS_COUNT];
        for (int x = 0; x < 4; x++)
            for (int y = 0; y < 2; y++)
                buttonsPositions[x + 4 * y] = new Point(offset + 40 * x, 40 + 40 * y);

        // init coordinates
        dataX = 0;

    }

    /*------------------------------------------------------------------------------------------------*/
    // touch screen
    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            if (swipeController.touch(event)) {
                releaseTouch();
                swipeController.resetTouch();
            }
        }
    }

    // release touch
    protected void releaseTouch() {
        // A movement under 10 pixels is a tap; anything longer is a drag whose last step becomes
        // swipeSpeed. The back button's hit area extends 5 pixels to the left and right of the
        // drawn button and 10 pixels below it.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // simple click
            // back button
            if (Common.checkPointCollision(
                    swipeController.currentTouchX, swipeController.currentTouchY,
                    0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 2 * SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.height + 2 * SETTINGS_BUTTON_POSITION))
                close(ScenesCodes.SCENE_INTRO_MAIN, true);
            else {
                // level buttons
                for (int i = 0; i < buttonsPositions.length; i++) {
                    // Locked levels are skipped before the hit test, and the test adds the current
                    // dataX so it matches where redraw drew the icon.
                    if (settingsManager.isLevelUnlocked(i) && Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                            (int) (dataX + buttonsPositions[i].x), buttonsPositions[i].y,
                            sceneResources.levelsIcons.width, sceneResources.levelsIcons.height)) {
                        settingsManager.level = i;
                        // Level 0 goes to the welcome story, other levels straight to the game;
                        // introId is set to "intro" either way.
                        settingsManager.introId = "intro";
                        if (settingsManager.level == 0)
                            close(ScenesCodes.SCENE_INTRO_WELCOME, true);
                        else
                            close(ScenesCodes.SCENE_GAME, true);
                    }
                }
            }
        } else
            // move screen
            swipeSpeed = Math.max(-20, Math.min(20, (swipeController.currentTouchX - swipeController.lastTouchX)));
    }

    /*------------------------------------------------------------------------------------------------*/
    // android back button
    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            // main menu
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }
        // This always returns false; while a transition animates, back is ignored.
        return false;
    }

    /*------------------------------------------------------------------------------------------------*/
    // update scene
    @Override
    public void update() {
        super.update();

        // coordinate position update
        if (swipeController.startTouchX != -1) {
            // A startTouchX of -1 means no touch is active; while touching, dataX is the finger's
            // offset from where it went down.
            dataX = swipeController.currentTouchX - swipeController.startTouchX; // move screen with finger
        } else {
            // After release the fling speed is multiplied by 0.6 each update: a speed of 20 adds
            // 12, 7.2, 4.32, 2.59, 1.56, 0.93, 0.56 and 0.34, about 29.5 pixels in all, and once
            // it is 0.5 or less, dataX halves each update back toward 0.
            if (Math.abs(swipeSpeed) > 0.5f) { // scrolling with swipe
                swipeSpeed *= 0.6f;
                dataX += swipeSpeed;
            } else // scroll back when touch coordinate returns to correct position
                dataX *= 0.5f;

        }
    }

    /*------------------------------------------------------------------------------------------------*/
    // render scene
    @Override
    public void redraw(Canvas canvas) {
        int leftPos = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        // menu background
        sceneResources.background.draw(canvas, leftPos, 0, 0);

        // levels button
        for (int i = 0; i < buttonsPositions.length; i++) {
            // Icon frame 1 marks an unlocked level and frame 0 a locked one; the level number is
            // printed inside the icon, and one star per completedLevels[i] is drawn below it, 8
            // pixels apart.
            sceneResources.levelsIcons.draw(canvas, (int) dataX + buttonsPositions[i].x, buttonsPositions[i].y, settingsManager.isLevelUnlocked(i) ? 1 : 0);
            resourcesManager.bigFont.textOut(canvas, (int) dataX + buttonsPositions[i].x + 17, buttonsPositions[i].y + 6, String.valueOf(i + 1), 0, 0, 1);
            for (int j = 0; j < settingsManager.completedLevels[i]; j++)
                sceneResources.levelStar.draw(canvas, (int) dataX + buttonsPositions[i].x + 4 + 8 * j, buttonsPositions[i].y + 23, 0);
        }

        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.select_level), 0, 150, 1);

        // control buttons
        sceneResources.controlsMain.draw(canvas,
                SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, 1);

        super.redraw(canvas);
    }

}
