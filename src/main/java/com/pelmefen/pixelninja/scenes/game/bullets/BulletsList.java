/*
 * Fixed pool of up to ten bullets in array slots, with null marking a free slot; every method
 * skips empty slots. Each added bullet is a BulletLinear.
 */
package com.pelmefen.pixelninja.scenes.game.bullets;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.scenes.game.Game;

public class BulletsList {

    private final int MAX_BULLETS_COUNT = 10;

    private IBullet[] bulletsList;
    private Game game;

    public BulletsList(Game game) {
        this.game = game;
        bulletsList = new IBullet[MAX_BULLETS_COUNT];
    }

    /**
     * When all ten slots are taken the new bullet is dropped without notice.
     */
    public void addBullet(int x, int y, int dir) {
        IBullet newBullet = new BulletLinear(game, x, y, dir);

        for (int i = 0; i < bulletsList.length; i++) {
            if (bulletsList[i] == null) {
                bulletsList[i] = newBullet;
                break;
            }
        }
    }

    /**
     * Stops at the first hit, so each call spends at most one bullet, since checkCollision zeroes
     * that bullet's time.
     */
    public boolean checkBulletCollision(int x, int y, int right, int bottom) {
        for (IBullet bullet : bulletsList) {
            if (bullet != null && bullet.checkCollision(x, y, right, bottom)) {
                return true;
            }
        }
        return false;
    }

    public int activeBulletsCount() {
        int activeBullets = 0;
        for (IBullet bullet : bulletsList) {
            if (bullet != null)
                activeBullets++;
        }
        return activeBullets;
    }

    public void update() {
        for (int i = 0; i < bulletsList.length; i++) {
            if (bulletsList[i] != null) {
                // A bullet spent during one update keeps its slot, and still collides and draws,
                // until the next update frees it.
                if (bulletsList[i].allowRemove()) {
                    bulletsList[i] = null;
                } else {
                    bulletsList[i].update();
                }
            }
        }
    }

    public void redraw(Canvas canvas) {
        for (IBullet bullet : bulletsList) {
            if (bullet != null) {
                bullet.redraw(canvas);
            }
        }
    }
}
