/*
 * Shows the about screen: a background centred horizontally, a title and body text. The first
 * touch-down or back press returns to the settings menu. Both inputs are ignored while isAnimated
 * is true, so the scene cannot be closed while a transition is still running.
 */
package com.pelmefen.pixelninja.scenes.introAbout;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

public class IntroAbout extends SScene {
	private SceneResources sceneResources = new SceneResources(resourcesManager);

	public IntroAbout(ScenesManager scenesManager) {
		super(scenesManager);

	}

	@Override
	public void touch(MotionEvent e) {
		if (!isAnimated()) {
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				close(ScenesCodes.SCENE_MENU_SETTINGS, true);
				break;
			}
		}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) {
			close(ScenesCodes.SCENE_MENU_SETTINGS, true);
		}
		return false;
	}

	@Override
	public void redraw(Canvas canvas) {
		// The x offset (GAME_WIDTH - width) / 2 centres the background and goes negative when the
		// image is wider than the game area.
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10,
				resourcesManager.getText(R.string.about_title), 0, 0, 1);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 55,
				resourcesManager.getText(R.string.about_text), 0, 0, 1);

		// The base class draws last, on top of the scene content.
		super.redraw(canvas);
	}
}
