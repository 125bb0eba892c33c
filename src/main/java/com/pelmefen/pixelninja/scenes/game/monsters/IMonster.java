/*
 * Contract for enemies and hazards: a per-frame update and draw, a draw layer and a removal flag.
 */
package com.pelmefen.pixelninja.scenes.game.monsters;

import android.graphics.Canvas;

public interface IMonster
{
    boolean isMonster();
    boolean allowRemove();

    void update();
    void redraw( Canvas canvas );
    int getLayerId();
}
