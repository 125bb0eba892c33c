/*
 * Follows one-finger swipes in canvas coordinates by undoing the CanvasPositions offset and scale.
 * Down records the start point, move updates the current point and keeps the previous X, and the
 * return value reports when the first pointer lifts. A start of -1 means no swipe is active.
 */
package com.pelmefen.pixelninja.misc;

import android.view.MotionEvent;

public class SwipeController {

    public int startTouchX;
    public int startTouchY;
    public int currentTouchX;
    public int currentTouchY;
    /**
     * X from the previous move event, so currentTouchX - lastTouchX is the horizontal step of the
     * latest move.
     */
    public int lastTouchX;

    private CanvasPositions canvasPositions;

    public SwipeController(CanvasPositions canvasPositions) {
        this.canvasPositions = canvasPositions;
        this.startTouchX = -1;
        this.startTouchY = -1;
    }

    // Returns true when the first pointer is lifted
    public boolean touch(MotionEvent e) {
        boolean touchFinished = false;
        int pointersCount = e.getPointerCount();

        if (pointersCount > 0) {
            // Screen to canvas: x 300, offset 60 and scale 2 give 120.
            int x = (int) ((e.getX(0) - canvasPositions.x) / canvasPositions.scale);
            int y = (int) ((e.getY(0) - canvasPositions.y) / canvasPositions.scale);

            int pointerId = e.getPointerId(0);
            int pointerAction = e.getActionMasked();

            // Only events whose first pointer has id 0 are handled; once the original finger lifts
            // while another stays down, the remaining events are ignored.
            if (pointerId == 0) {
                switch (pointerAction) {
                    case MotionEvent.ACTION_DOWN: // new touch - set starting position
                        startTouchX = x;
                        startTouchY = y;
                        currentTouchX = x;
                        currentTouchY = y;
                        lastTouchX = x;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        // A second finger lifting also sends ACTION_POINTER_UP, but with index 1,
                        // so it does not end the swipe.
                        touchFinished = e.getActionIndex() == 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastTouchX = currentTouchX;
                        currentTouchX = x;
                        currentTouchY = y;
                        break;
                }
            }
        } else {
            resetTouch();
        }

        return touchFinished;
    }

    /**
     * Only the start is cleared; the current and last positions keep their old values.
     */
    public void resetTouch() {
        startTouchX = -1;
        startTouchY = -1;
    }
}
