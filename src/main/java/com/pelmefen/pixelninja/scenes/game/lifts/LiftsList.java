/*
 * Fixed-size store of lifts built from level codes. The game calls update and redraw, which walk
 * the slots in insertion order and skip empty ones.
 */
package com.pelmefen.pixelninja.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelninja.scenes.game.Game;

public class LiftsList
{
    private static final int KIND_HMOTION = 0;
    private static final int KIND_VMOTION = 1;
    private static final int KIND_DROPDOWN = 2;

    private Game game;

    private int liftId;
    private ILift[] liftsList;

    // **********************************************
    // PUBLIC INTERFACE
    // **********************************************

    public LiftsList( Game game, int count )
    {
        this.game = game;
        liftId = 0;
        liftsList = new ILift[count];
    }

    public void addItem( int type, int x, int y )
    {
        // The code packs the kind and the sprite frame together: type 7 gives kind 7 % 3 = 1, a
        // vertical lift, with sourceFrame 7 / 3 = 2.
        int sourceFrame = type / 3;

        ILift newItem = null;

        // A negative type gives a negative remainder, which matches no case, so nothing is added.
        switch (type % 3)
        {
            case KIND_HMOTION: newItem = new HMotionLift( game, x, y, sourceFrame ); break;
            case KIND_VMOTION: newItem = new VMotionLift( game, x, y, sourceFrame ); break;
            case KIND_DROPDOWN: newItem = new DropDownLift( game, x, y, sourceFrame ); break;
        }

        if (newItem != null)
        {
            // At most count lifts fit; adding one more indexes past the array and throws.
            liftsList[liftId] = newItem;
            liftId++;
        }
    }

    public void update()
    {
        for( int i = 0; i < liftsList.length; i++)
        {
            ILift one = liftsList[i];
            if (one != null)
            {
                one.update();
            }
        }
    }

    public void redraw( Canvas canvas )
    {
        for( int i = 0; i < liftsList.length; i++)
        {
            ILift one = liftsList[i];
            if (one != null)
            {
                one.redraw( canvas );
            }
        }
    }
}
