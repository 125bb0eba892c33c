/*
 * Draws each frame into an offscreen bitmap GAME_HEIGHT pixels tall, with its width taken from the
 * screen's aspect ratio. That bitmap is then stretched onto the real canvas with a scale matrix
 * and an unfiltered, non-antialiased paint, so pixels stay sharp. Whenever the canvas size
 * changes, the bitmap, scale and matrix are rebuilt and the new width and scale are published to
 * GameManager's static fields.
 */
package com.pelmefen.pixelninja;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GameView extends View {

	private ScenesManager manager;
	
	private Canvas gameCanvas;
	private Bitmap gameBitmap;
	private Paint drawPaint;

	private Matrix canvasMatrix;
    private float canvasScale = 0f;
    private float lastHeight = 0f;

	public GameView(Context context) {
		super(context);
		setKeepScreenOn(true);
	}
	
	public GameView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public GameView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}
	
	public void init(ScenesManager manager) {
		this.manager = manager;
		drawPaint = new Paint();
		drawPaint.setAntiAlias(false);
		drawPaint.setFilterBitmap(false);
	}

	/**
	 * Example: a 1920x1080 canvas gives a width of 1920*150/1080 = 266 by integer division and a
	 * scale of 1080/150 = 7.2.
	 */
	private void tryResetCanvas(Canvas canvas) {
	    int gHeight = GameManager.GAME_HEIGHT;
        int gWidth = canvas.getWidth() * gHeight / canvas.getHeight();

        if (lastHeight != canvas.getHeight() || gWidth != GameManager.GAME_WIDTH || canvasScale == 0f) {
            GameManager.GAME_WIDTH = gWidth;
            gameBitmap = Bitmap.createBitmap(gWidth, gHeight, Bitmap.Config.ARGB_8888);
            gameCanvas = new Canvas(gameBitmap);
            lastHeight = canvas.getHeight();
            canvasScale = lastHeight / gHeight;
            // Cleared so that onDraw rebuilds the matrix with the new scale and resends that scale
            // to the scene manager.
            canvasMatrix = null;

            GameManager.GAME_SCALE = canvasScale;
        }
    }

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		tryResetCanvas(canvas);

		if (manager != null) {
			manager.redraw(gameCanvas);
		}

		if (canvasMatrix == null) {
		    canvasMatrix = new Matrix();
		    canvasMatrix.preScale(canvasScale, canvasScale);

			if (manager != null) {
		        manager.setCanvasPositions(0, 0, canvasScale);
            }
		}

		if (gameBitmap != null) {
            canvas.drawBitmap(gameBitmap, canvasMatrix, drawPaint);
        }
	}

}
