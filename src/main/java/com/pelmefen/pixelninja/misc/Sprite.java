/*
 * Draws single frames from a sprite sheet that is split into an even grid, with frames numbered
 * row by row starting at the top left.
 */
package com.pelmefen.pixelninja.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {

    public int width;
    public int height;
    public int totalFrames;

    private Bitmap src;
    private int framesHor;

    public Sprite(Bitmap src, int framesHor, int framesVer) {
        this.src = src;
        this.framesHor = framesHor;
        // Integer division drops any leftover pixels at the right or bottom edge.
        this.width = src.getWidth() / framesHor;
        this.height = src.getHeight() / framesVer;
        this.totalFrames = framesHor * framesVer;
    }

    public void draw(Canvas canvas, int x, int y, int index) {
        // With framesHor 4, index 6 is column 2, row 1. The frame is drawn at its own size,
        // without scaling.
        int xsrc = width * (index % framesHor);
        int ysrc = height * (index / framesHor);

        canvas.drawBitmap(src, new Rect(xsrc, ysrc, xsrc + width, ysrc + height),
                new Rect(x, y, x + width, y + height), null);
    }
}
