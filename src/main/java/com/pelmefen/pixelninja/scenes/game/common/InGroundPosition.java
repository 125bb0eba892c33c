/*
 * Keeps a short history of up to four landing points for the hero's respawn. savePoint ignores any
 * point closer than DISTANCE to one already stored. addPoint pushes a new point in at index 0,
 * shifts the older ones toward the end and drops the last. getPoint returns the entry stored
 * furthest back.
 */
package com.pelmefen.pixelninja.scenes.game.common;

import android.graphics.Point;

import com.pelmefen.pixelninja.misc.Common;

public class InGroundPosition {

    private Point []savedPositions;
    private static final int MAX_POINTS_COUNT = 4;
    private static final int DISTANCE = 5;

    public InGroundPosition() {
        reset();
    }

    public void reset() {
        savedPositions = new Point[MAX_POINTS_COUNT];
    }

    public void savePoint(int x, int y) {
        boolean write = true;
        for (int i = 0; i < MAX_POINTS_COUNT; i++) {
            if (savedPositions[i] != null) {
                if (Common.distance(x, y, savedPositions[i].x, savedPositions[i].y) < DISTANCE) {
                    write = false;
                }
            }
        }
        if (write) {
            addPoint(x, y);
        }
    }

    private void addPoint(int x, int y) {
        // With slots [A,B,C,D], adding E gives [E,A,B,C], and D is lost.
        for (int i = MAX_POINTS_COUNT - 2; i >= 0; --i) {
            savedPositions[i + 1] = savedPositions[i];
        }
        savedPositions[0] = new Point(x, y);
    }

    public Point getPoint(int originalX, int originalY) {
        // Scans from the end, so the oldest stored point is returned; null only right after reset.
        for (int i = MAX_POINTS_COUNT - 1; i >= 0; --i) {
            if (savedPositions[i] != null) {
                return savedPositions[i];
            }
        }
        return null;
    }
}
