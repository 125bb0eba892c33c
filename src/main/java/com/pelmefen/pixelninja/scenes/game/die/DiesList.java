/*
 * Holds up to five active death animations in fixed slots, creates them on request, advances or
 * clears them each tick, and draws the occupied slots.
 */
package com.pelmefen.pixelninja.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.scenes.game.Game;

public class DiesList {
    public static final int KIND_HERO = 0;
    public static final int KIND_MONSTER = 1;
    public static final int KIND_BOSS = 2;

    private Game game;
    private final int MAX_DIE_COUNT = 5;
    private IDie[] dieList;

    public DiesList(Game game) {
        this.game = game;
        dieList = new IDie[MAX_DIE_COUNT];
    }

    public void attachDie(int kind, int x, int y) {
        // kind is not read here, so a DieDefault is always built; it takes the first empty slot
        // and is discarded when all five slots are taken.
        IDie newDie = new DieDefault(game, x, y);
        for (int i = 0; i < dieList.length; i++) {
            if (dieList[i] == null) {
                dieList[i] = newDie;
                break;
            }
        }
    }

    public void update() {
        for (int i = 0; i < dieList.length; i++) {
            if (dieList[i] != null) {
                // A finished die is cleared on the tick after it becomes removable, not on the
                // tick its last update runs.
                if (!dieList[i].allowRemove()) {
                    dieList[i].update();
                } else {
                    dieList[i] = null;
                }
            }
        }
    }

    public void redraw(Canvas canvas) {
        for (int i = 0; i < dieList.length; i++) {
            if (dieList[i] != null) {
                dieList[i].redraw(canvas);
            }
        }
    }
}
