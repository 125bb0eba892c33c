/*
 * Holds a drawing position and a scale factor as plain public fields.
 */
package com.pelmefen.pixelninja.misc;

public class CanvasPositions {
    public int x;
    public int y;
    public float scale;
}
