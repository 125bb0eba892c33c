/*
 * Contract BulletsList relies on to age, hit-test, remove and draw each bullet.
 */
package com.pelmefen.pixelninja.scenes.game.bullets;

import android.graphics.Canvas;

public interface IBullet {

    public boolean allowRemove();

    public boolean checkCollision(int x, int y, int right, int bottom);

    public void update();

    public void redraw(Canvas canvas);
}
