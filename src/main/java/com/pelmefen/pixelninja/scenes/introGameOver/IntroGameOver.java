/*
 * Shows the game-over screen with a background, a centred image and a title. Once transitions
 * finish, a touch-down or back press returns to the main intro. Leaving works as on the
 * level-completed screen: the first attempt may show a video ad instead, and bannerShown makes
 * sure the next attempt closes the scene.
 */
package com.pelmefen.pixelninja.scenes.introGameOver;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

public class IntroGameOver extends SScene {
	private SceneResources sceneResources = new SceneResources(resourcesManager);
	private boolean bannerShown;

	public IntroGameOver(ScenesManager scenesManager) {
		super(scenesManager);
	}

	@Override
	public void touch(MotionEvent e) {
		if (!isAnimated()) {
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				backToGame();
				break;
			}
		}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) {
			backToGame();
		}
		return false;
	}

	/**
	 * decBannerCounter runs only when the scene closes without having shown the video.
	 */
	private void backToGame() {
		if (!bannerShown && scenesManager.videoAdManager.showBannerAllowed() && scenesManager.videoAdManager.isVideoLoaded()) {
			bannerShown = true;
			scenesManager.videoAdManager.showVideo();
		} else {
			if (!bannerShown)
				scenesManager.videoAdManager.decBannerCounter();
			// Unlike the level-completed screen, this path leaves the level number unchanged.
			close(ScenesCodes.SCENE_INTRO_MAIN, true);
		}
	}

	@Override
	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

		// Centers the image in the frame, shifted 6 pixels down.
		sceneResources.image.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.image.width) / 2,
				(GameManager.GAME_HEIGHT - sceneResources.image.height) / 2 + 6, 0);

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10,
				resourcesManager.getText(R.string.game_over), 0, 0, 1);

		super.redraw(canvas);
	}
}
