/*
 * Runs the level-completed screen. The constructor saves the level's stars. update then counts
 * collected bonuses up one frame at a time and adds stars as the count passes thresholds, and
 * backToGame finally moves to the next level. bonusAnimation.currentFrame serves as the displayed
 * bonus count from 0 to collectedBonuses: update advances it, redraw shows it and touch can jump
 * it to the end. backToGame may show a video ad first, in which case a second input is needed to
 * leave.
 */
package com.pelmefen.pixelninja.scenes.introCompleted;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.R;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.misc.AnimatedElement;
import com.pelmefen.pixelninja.misc.SettingsManager;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

public class IntroCompleted extends SScene {
	/**
	 * Number of update ticks during which a newly earned star blinks.
	 */
	private static final int STAR_BLINK_TIME = 15;
	private SceneResources sceneResources = new SceneResources(resourcesManager);
	private int starsCount;
	private int starBlinkTime;
	private AnimatedElement bonusAnimation;
	private int lastBonusCount;
	private boolean bannerShown;

	public IntroCompleted(ScenesManager scenesManager) {
		super(scenesManager);
		settingsManager.saveCurrentLevelStars();
		starsCount = 0;
		starBlinkTime = 0;
		lastBonusCount = 0;
		bonusAnimation = new AnimatedElement();
		// The count stops at the bonuses actually collected, not at the level total.
		bonusAnimation.totalFrames = settingsManager.collectedBonuses;
		// The speed never drops below .3 and grows once collectedBonuses passes 60; for example,
		// 100 bonuses gives .5.
		bonusAnimation.frameSpeed = Math.max(.3f, settingsManager.collectedBonuses / 200.0f);
	}

	@Override
	public void touch(MotionEvent e) {
		if (!isAnimated()) {
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A tap during counting jumps straight to the final count, and only a tap after
				// that leaves the scene.
				if (bonusAnimation.currentFrame < bonusAnimation.totalFrames) {
					bonusAnimation.setFrame(bonusAnimation.totalFrames);
					resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
				} else {
					backToGame();
				}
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

	private void backToGame() {
		// The first call may show a video and return without leaving. bannerShown then sends every
		// later call to the else branch, so the video plays at most once per scene.
		if (!bannerShown && scenesManager.videoAdManager.showBannerAllowed() && scenesManager.videoAdManager.isVideoLoaded()) {
			bannerShown = true;
			scenesManager.videoAdManager.showVideo();
		} else {
			if (!bannerShown)
				scenesManager.videoAdManager.decBannerCounter();
			settingsManager.level++;
			// After the last level, the end intro plays instead of the next level.
			if (settingsManager.level == SettingsManager.LEVELS_COUNT) {
				settingsManager.introId = "end";
				close(ScenesCodes.SCENE_INTRO_WELCOME, true);
			} else {
				close(ScenesCodes.SCENE_GAME, true);
			}
		}
	}

	@Override
	public void update() {
		super.update();
		// Counting waits until the scene's transition animation has finished.
		if (!isAnimated() && bonusAnimation.currentFrame < bonusAnimation.totalFrames) {
			bonusAnimation.updateFramesInc(false);
		}
		// one star for finishing, plus one per half of the level's bonuses counted so far
		int newStarCount = settingsManager.totalBonuses > 0 ? 2 * (bonusAnimation.currentFrame) / settingsManager.totalBonuses : 0;
		// With totalBonuses 10, counts 0 to 4 give 1 star, 5 to 9 give 2 and 10 gives 3, because
		// of integer division. A zero total skips the division and gives 1.
		newStarCount++;
		// The bonus sound plays once for each step of the count, not on every tick.
		if (bonusAnimation.currentFrame != lastBonusCount) {
			resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);
			lastBonusCount = bonusAnimation.currentFrame;
		}
		if (starBlinkTime > 0)
			starBlinkTime--;
		// starsCount only ever grows, and each new star restarts the blink timer and plays the
		// star sound.
		if (newStarCount > starsCount) {
			starBlinkTime = STAR_BLINK_TIME;
			starsCount = newStarCount;
			resourcesManager.sounds.playSound(resourcesManager.sounds.soundStar);
		}
	}

	@Override
	public void redraw(Canvas canvas) {

		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 45,
				resourcesManager.getText(R.string.level_completed), 0, 0, 1);

		String bonusesStr = String.valueOf(bonusAnimation.currentFrame) + "/" + String.valueOf(settingsManager.totalBonuses);
		int bonusesWidth = resourcesManager.smallFont.getTextWidth(bonusesStr);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 62, bonusesStr, 0, 0, 1);

		// The bonus icons use frames 1 to 3 in turn as the count rises and sit 6 px to the right
		// and 5 px to the left of the centred count text.
		sceneResources.bonusSprite.draw(canvas, (GameManager.GAME_WIDTH + bonusesWidth) / 2 + 6, 60, bonusAnimation.currentFrame % 3 + 1);
		sceneResources.bonusSprite.draw(canvas, (GameManager.GAME_WIDTH - bonusesWidth) / 2 - 5 - sceneResources.bonusSprite.width, 60,
				bonusAnimation.currentFrame % 3 + 1);

		// The star row is centred with a 3 px gap after each star; with a star 10 px wide, 3 stars
		// take 39 px.
		int starX = (GameManager.GAME_WIDTH - (sceneResources.star.width + 3) * starsCount) / 2;
		// While starBlinkTime counts down, the newest star shows for 2 ticks and hides for 2. At 0
		// it stays visible.
		for (int i = 0; i < starsCount; i++) {
			// the newest star blinks
			if (i < starsCount - 1 || starBlinkTime % 4 < 2)
				sceneResources.star.draw(canvas, starX + (sceneResources.star.width + 3) * i, 80, 0);
		}

		super.redraw(canvas);
	}
}
