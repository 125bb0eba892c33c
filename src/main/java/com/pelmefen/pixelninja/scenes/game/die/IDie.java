/*
 * Contract for death animations: a per-tick update, a removal check and drawing.
 */
package com.pelmefen.pixelninja.scenes.game.die;

import android.graphics.Canvas;

public interface IDie {
    public void update();
    public boolean allowRemove();
    public void redraw(Canvas canvas);
}
