/*
 * Shows a pause overlay with three buttons: home, restart and continue. Touch events go through a
 * SwipeController. When it reports a finished gesture, releaseTouch treats it as a tap only if it
 * moved less than 10 units, then looks for the button rectangle that contains the end point. Any
 * hit closes the menu first. Home leaves the game for the main intro scene, restart reopens the
 * game scene, and continue only plays a click. redraw dims the screen and draws each button with
 * its icon and title.
 */
package com.pelmefen.pixelninja.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.SwipeController;
import com.pelmefen.pixelninja.scenes.ScenesCodes;
import com.pelmefen.pixelninja.scenes.game.Game;

public class PauseMenu {

    private static final int BUTTONS_COUNT = 3;

    private SceneResources sceneResources;
    private ResourcesManager resourcesManager;
    private Game game;
    private boolean active;

    private SwipeController swipeController;
    private String []buttonsTitle;
    private Point []buttonsPositions;
    private int []buttonsIcons;
    private int []buttonsColors;


    public PauseMenu(Game game) {
        this.game = game;
        sceneResources = game.sceneResources;
        resourcesManager = game.resourcesManager;
        swipeController = new SwipeController(game.scenesManager.canvasPositions);

        // The three 50-pixel-spaced buttons sit inside a 300-wide block centred on the screen. If
        // GAME_WIDTH were 400, startPosX would be 50 and the buttons at x 130, 180 and 230.
        int startPosX = (GameManager.GAME_WIDTH - 300)/2;
        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsPositions[0] = new Point(startPosX + 80, 48);
        buttonsPositions[1] = new Point(startPosX + 80 + 50, 48);
        buttonsPositions[2] = new Point(startPosX + 80 + 50 * 2, 48);

        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[0] = resourcesManager.getText(R.string.pause_home);
        buttonsTitle[1] = resourcesManager.getText(R.string.pause_restart);
        buttonsTitle[2] = resourcesManager.getText(R.string.pause_continue);

        buttonsIcons = new int[BUTTONS_COUNT];
        // Frame indexes into pauseIcons and pauseButtons; restart uses frame 2 and continue frame
        // 1 for both.
        buttonsIcons[0] = 0;
        buttonsIcons[1] = 2;
        buttonsIcons[2] = 1;

        buttonsColors = new int[BUTTONS_COUNT];
        buttonsColors[0] = 0;
        buttonsColors[1] = 2;
        buttonsColors[2] = 1;
    }

    public void activate() {
        active = true;
    }

    public void close() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void update() {

    }

    public void touch(MotionEvent event) {
        // The controller is reset after each handled gesture, so the next touch starts a new
        // measurement.
        if (swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    public void releaseTouch() {
        // The if has no braces, so it guards the whole loop: a drag of 10 units or more does
        // nothing.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY,
                swipeController.currentTouchX, swipeController.currentTouchY) < 10)
        for (int i = 0; i < buttonsPositions.length; i++) {
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                    buttonsPositions[i].x, buttonsPositions[i].y, sceneResources.pauseButtons.width, sceneResources.pauseButtons.height)) {
                // The menu is closed before the action, so every button, continue included, leaves
                // it inactive.
                close();
                switch (i) {
                    case 0:
                        game.close(ScenesCodes.SCENE_INTRO_MAIN, true);
                        break;
                    case 1:
                        game.close(ScenesCodes.SCENE_GAME, true);
                        break;
                    case 2:
                        resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                        break;
                }
            }
        }
    }

    public void redraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // A translucent black band over the whole frame dims the scene behind the buttons.
        paint.setAlpha(180);
        canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);
        for (int i = 0; i < buttonsPositions.length; i++) {
            sceneResources.pauseButtons.draw(canvas, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
            sceneResources.pauseIcons.draw(canvas, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
            // Each title is drawn 22 pixels right of and 45 pixels below the button's top-left
            // corner.
            resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22, buttonsPositions[i].y + 45, buttonsTitle[i], 0, 0, 1);
        }

        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 10,
                resourcesManager.getText(R.string.pause_title), 0, 150, 1);

    }

}
