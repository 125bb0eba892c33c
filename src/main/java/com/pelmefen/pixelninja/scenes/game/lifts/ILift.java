/*
 * Contract through which LiftsList advances and draws each lift every frame.
 */
package com.pelmefen.pixelninja.scenes.game.lifts;

import android.graphics.Canvas;

public interface ILift
{
    void update();
    void redraw( Canvas canvas );
}
