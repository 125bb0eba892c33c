/*
 * Maps touches, scaled into game units, onto four held buttons and a top-right pause button, and
 * draws them; the game reads held state through isPressed and can drop a press with releaseKey.
 * Button sizes come from the control sprites on the first update call, so update must run before
 * touch and redraw use real sizes. A down binds a free pointer, a move hands a press to the
 * neighbouring button, and an up releases buttons under the finger plus the one that pointer held.
 */
package com.pelmefen.pixelninja.scenes.game.common;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.misc.Common;
import com.pelmefen.pixelninja.misc.Sprite;
import com.pelmefen.pixelninja.scenes.game.Game;

/**
 * On-screen touch buttons: index 0 left, 1 right, 2 fire, 3 jump; each pressed button remembers
 * the pointer id holding it.
 */
public class GameControls {

    /**
     * Slack in game units around each hit box: outer sides, top and bottom grow by it, while
     * neighbouring boxes meet at the middle of the gap between buttons.
     */
    private static final int HIT_BORDER = 30;

    private Game game;
    private SceneResources sceneResources;

    private int buttonWidth, buttonHeight, pauseButtonWidth, pauseButtonHeight;
    private int buttonsDistance = 10;
    private boolean pressedKeys[] = {false, false, false, false};
    /**
     * -1 means no pointer; keep this in step with pressedKeys, since a pointer id found here is
     * treated as holding that button.
     */
    private int linkedPointerIds[] = {-1, -1, -1, -1};

    public GameControls(Game game) {
        this.game = game;
        this.sceneResources = game.sceneResources;
    }

    public void touch(MotionEvent event) {
        final int buttonsMargin = 150;
        // Top of the button row, computed the same way in redraw so hit boxes sit on the drawn
        // buttons.
        final int controlsShift = buttonsMargin - buttonsDistance - buttonHeight;

        if (event.getPointerCount() <= 0 || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            for (int i=0; i<pressedKeys.length; i++) {
                pressedKeys[i] = false;
                linkedPointerIds[i] = -1;
            }
            return;
        }

        int actionMask = event.getActionMasked();
        // A move reports every finger at once, so each one is tested; the other actions concern
        // the one finger that went down or up.
        int pointersCount = actionMask == MotionEvent.ACTION_MOVE ? event.getPointerCount() : 1;
        for (int p = 0; p < pointersCount; p++) {
            int pIndex = actionMask == MotionEvent.ACTION_MOVE ? p : event.getActionIndex();
            int evPid = event.getPointerId(pIndex);
            // Touch coordinates are screen pixels; dividing by GAME_SCALE gives the game units the
            // button layout uses.
            int evX = (int) (event.getX(pIndex) / GameManager.GAME_SCALE);
            int evY = (int) (event.getY(pIndex) / GameManager.GAME_SCALE);

            // Button index already bound to this pointer, or -1 if it holds none.
            int heldButton = Common.findArrayValue(linkedPointerIds, evPid);

            // With buttonsDistance 10 the left box starts at x -20 and is buttonWidth+35 wide,
            // ending at 15+buttonWidth, where the right box begins.
            boolean arrowLeft = Common.checkPointCollision(evX, evY, buttonsDistance - HIT_BORDER, controlsShift - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
            boolean arrowRight = Common.checkPointCollision(evX, evY, (int) (1.5f * buttonsDistance) + buttonWidth, controlsShift - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
            // Fire and jump mirror the arrows from the right edge, meeting at GAME_WIDTH -
            // 1.5*buttonsDistance - buttonWidth.
            boolean fire = Common.checkPointCollision(evX, evY, GameManager.GAME_WIDTH - (buttonsDistance + buttonWidth) * 2 - HIT_BORDER, controlsShift - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
            boolean jump = Common.checkPointCollision(evX, evY, GameManager.GAME_WIDTH - (int) (1.5f * buttonsDistance) - buttonWidth, controlsShift - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2 * HIT_BORDER);
            // Pause box covers the pause sprite plus HIT_BORDER to its left and below, flush with
            // the top and right edges.
            boolean pause = Common.checkPointCollision(evX, evY, GameManager.GAME_WIDTH - pauseButtonWidth - HIT_BORDER, 0, pauseButtonWidth + HIT_BORDER, pauseButtonHeight + HIT_BORDER);

            // A pointer that already holds a button presses nothing new, and pause acts on each
            // qualifying down inside its box.
            if ((actionMask == MotionEvent.ACTION_DOWN || actionMask == MotionEvent.ACTION_POINTER_DOWN) && heldButton == -1) {

                if(!pressedKeys[0] && arrowLeft) { pressedKeys[0]=true; linkedPointerIds[0]=evPid; } // левая
                if(!pressedKeys[1] && arrowRight) { pressedKeys[1]=true; linkedPointerIds[1]=evPid; } // правая
                if(!pressedKeys[2] && fire) { pressedKeys[2]=true; linkedPointerIds[2]=evPid; }
                if(!pressedKeys[3] && jump) { pressedKeys[3]=true; linkedPointerIds[3]=evPid; }
                if (pause)
                    game.backPressed();

            } else if (actionMask == MotionEvent.ACTION_MOVE) {

                // A finger sliding onto the neighbouring button hands the press over to it
                if (arrowRight) {
                    // Only the finger bound to left can carry it over; a finger sliding off a
                    // button onto empty space keeps it held until it lifts.
                    if (pressedKeys[0] && linkedPointerIds[0] == evPid) {
                        pressedKeys[1] = true;
                        linkedPointerIds[1] = linkedPointerIds[0];
                        pressedKeys[0] = false;
                        linkedPointerIds[0] = -1;
                    }
                }

                if (arrowLeft) {
                    if (pressedKeys[1] && linkedPointerIds[1] == evPid) {
                        pressedKeys[0] = true;
                        linkedPointerIds[0] = linkedPointerIds[1];
                        pressedKeys[1] = false;
                        linkedPointerIds[1] = -1;
                    }
                }

                if (fire) {
                    // Fire and jump hand over between each other the same way as the arrows.
                    if (pressedKeys[3] && linkedPointerIds[3] == evPid) {
                        pressedKeys[2] = true;
                        linkedPointerIds[2] = linkedPointerIds[3];
                        pressedKeys[3] = false;
                        linkedPointerIds[3] = -1;
                    }
                }

                if (jump) {
                    if (pressedKeys[2] && linkedPointerIds[2] == evPid) {
                        pressedKeys[3] = true;
                        linkedPointerIds[3] = linkedPointerIds[2];
                        pressedKeys[2] = false;
                        linkedPointerIds[2] = -1;
                    }
                }

            } else if ((actionMask == MotionEvent.ACTION_UP || actionMask == MotionEvent.ACTION_POINTER_UP)) {

                // Any button under the lifted finger is released, even one bound to a different
                // pointer.
                if (arrowLeft) {
                    pressedKeys[0] = false;
                    linkedPointerIds[0] = -1;
                }
                if (arrowRight) {
                    pressedKeys[1] = false;
                    linkedPointerIds[1] = -1;
                }
                if (fire) {
                    pressedKeys[2] = false;
                    linkedPointerIds[2] = -1;
                }
                if (jump) {
                    pressedKeys[3] = false;
                    linkedPointerIds[3] = -1;
                }

                // Then the button this pointer held is released wherever the finger ended, so a
                // finger that slid off its button still lets go of it.
                if (heldButton != -1) {
                    linkedPointerIds[heldButton] = -1;
                    pressedKeys[heldButton] = false;
                }
            }
        }
    }

    /**
     * Unbinding the pointer means the finger still touching cannot re-press this button by moving;
     * it needs a new down.
     */
    public void releaseKey(int index) {
        pressedKeys[index] = false;
        linkedPointerIds[index] = -1;
    }

    public boolean isPressed(int index) {
        return pressedKeys[index];
    }

    public void update() {

        // buttonWidth 0 marks sizes not yet read, so this runs on the first update only; on mobile
        // the large sprite sets the button size.
        if (buttonWidth == 0) {
            // Get dimensions
            pauseButtonWidth = sceneResources.controlsSprite.width;
            pauseButtonHeight = sceneResources.controlsSprite.height;

            if (game.settingsManager.isMobile) {
                buttonWidth = pauseButtonWidth;
                buttonHeight = pauseButtonHeight;
                buttonsDistance = 10;
            } else {
                buttonWidth = sceneResources.controlsSmallSprite.width;
                buttonHeight = sceneResources.controlsSmallSprite.height;
                buttonsDistance = 5;
            }
        }

    }

    public void redraw(Canvas canvas) {
        final int buttonsMargin = 150;
        final int controlsShift = buttonsMargin - buttonsDistance - buttonHeight;

        Sprite sprite;
        if (game.settingsManager.isMobile) {
            sprite = sceneResources.controlsSprite;
        } else {
            sprite = sceneResources.controlsSmallSprite;
        }

        // X1: Влево
        sprite.draw(canvas, buttonsDistance, controlsShift, 0);

        // X2: Вправо
        sprite.draw(canvas, buttonsDistance * 2 + buttonWidth, controlsShift, 1);

        sprite.draw(canvas, GameManager.GAME_WIDTH - (buttonsDistance + buttonWidth) * 2, controlsShift, 2);

        sprite.draw(canvas, GameManager.GAME_WIDTH - buttonsDistance - buttonWidth, controlsShift, 3);

        // Pause always uses the large sprite's frame 4 at the top-right corner, whatever the
        // device type.
        sceneResources.controlsSprite.draw(canvas, GameManager.GAME_WIDTH - pauseButtonWidth, 0, 4);
    }
}
