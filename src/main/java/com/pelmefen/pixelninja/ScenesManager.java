/*
 * Owns the current scene and the shared services that scenes use, and passes each tick, touch,
 * redraw, back press and lifecycle event on to them. setScene destroys the old scene before
 * building the new one, so only one scene is live at a time. update runs on GameManager's loop
 * thread and requests a redraw through postInvalidate. Touch, back and onDraw's redraw calls come
 * from the UI thread.
 */
package com.pelmefen.pixelninja;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.pixelninja.ad.VideoAdManager;
import com.pelmefen.pixelninja.misc.CanvasPositions;
import com.pelmefen.pixelninja.misc.GameSounds;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.SettingsManager;
import com.pelmefen.pixelninja.misc.SoundsManager;
import com.pelmefen.pixelninja.scenes.IScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;
import com.pelmefen.pixelninja.scenes.game.Game;
import com.pelmefen.pixelninja.scenes.introAbout.IntroAbout;
import com.pelmefen.pixelninja.scenes.introCompleted.IntroCompleted;
import com.pelmefen.pixelninja.scenes.introGameOver.IntroGameOver;
import com.pelmefen.pixelninja.scenes.introLogo.IntroLogo;
import com.pelmefen.pixelninja.scenes.introMain.IntroMain;
import com.pelmefen.pixelninja.scenes.introWelcome.IntroWelcome;
import com.pelmefen.pixelninja.scenes.menuLevels.MenuLevels;
import com.pelmefen.pixelninja.scenes.menuSettings.MenuSettings;

public class ScenesManager {

	private IScene scene;
    private View gameView;
    private int sceneCode;
	
	public ResourcesManager resourcesManager;
	private GameSounds gameSounds;
	public SoundsManager soundsManager;
	public VideoAdManager videoAdManager;
	public SettingsManager settingsManager;
	public CanvasPositions canvasPositions;

	public ScenesManager(Activity activity, View gameView) {
        this.gameView = gameView;
        scene = null;
		canvasPositions = new CanvasPositions();
        // Settings are built before the sounds manager because it reads soundsEnabled from them.
        // gameSounds wraps the sounds manager and is handed to the resources manager before its
        // sounds are loaded.
        settingsManager = new SettingsManager(activity);
		soundsManager = new SoundsManager(activity, settingsManager.soundsEnabled);
		gameSounds = new GameSounds(soundsManager);
		videoAdManager = new VideoAdManager(activity, this);
		resourcesManager = new ResourcesManager(activity, gameSounds);
		gameSounds.loadSounds();
	}

	public void setScene(int sceneCode) {
	    if (scene != null) {
            scene.destroy();
            scene = null;
        }

	    // The code is stored even when no case below matches. In that case scene stays null, and
	    // updates, touches and redraws are ignored.
	    this.sceneCode = sceneCode;

		switch (sceneCode) {
			case ScenesCodes.SCENE_INTRO_LOGO:
                scene = new IntroLogo(this);
				break;
            case ScenesCodes.SCENE_INTRO_MAIN:
                scene = new IntroMain(this);
                break;
            case ScenesCodes.SCENE_INTRO_WELCOME:
                scene = new IntroWelcome(this);
                break;
			case ScenesCodes.SCENE_INTRO_COMPLETED:
                scene = new IntroCompleted(this);
				break;
			case ScenesCodes.SCENE_INTRO_GAME_OVER:
                scene = new IntroGameOver(this);
				break;
            case ScenesCodes.SCENE_INTRO_ABOUT:
                scene = new IntroAbout(this);
                break;
            case ScenesCodes.SCENE_MENU_LEVELS:
                scene = new MenuLevels(this);
                break;
            case ScenesCodes.SCENE_MENU_SETTINGS:
                scene = new MenuSettings(this);
                break;
            case ScenesCodes.SCENE_GAME:
                scene = new Game(this);
                break;
		}

	}

	public boolean backPressed() {
        // With no scene this returns true, so GameManager reports the key as handled. Otherwise
        // the scene's own answer is returned.
        return scene == null || scene.backPressed();
    }

	public int getSceneCode() {
	    return sceneCode;
    }

    public void onRewarded() {
	    
    }

    public void touch(MotionEvent motionEvent) {
		if (scene != null) {
			scene.touch(motionEvent);
		}
	}

	public void update() {
		if (scene != null) {
			scene.update();
			// Asks for an onDraw from the loop thread after each update. With no scene, nothing is
			// scheduled.
			gameView.postInvalidate();
		}
	}

	/**
	 * Pauses sound and video ads only. Game updates stop because GameManager's paused flag is set,
	 * not because of anything here.
	 */
	public void pause() {
		soundsManager.pause();
		videoAdManager.pause();
	}

	public void resume() {
		soundsManager.resume();
		videoAdManager.resume();
	}

	/**
	 * Called by GameView, with offset 0,0 and the bitmap-to-screen scale, each time it rebuilds
	 * its matrix.
	 */
	public void setCanvasPositions(int x, int y, float scale) {
		canvasPositions.x = x;
		canvasPositions.y = y;
		canvasPositions.scale = scale;
	}

	public void redraw(Canvas gc) {
		if (gc != null && scene != null) {
			scene.redraw(gc);
		}
	}

	/**
	 * Releases the game sounds before unloading everything loaded in the sounds manager.
	 */
	public void destroy() {
	    gameSounds.destroy();
		soundsManager.unloadAll();
    }
}
