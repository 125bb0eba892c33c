/*
 * Runs the game as an activity. It builds the view and scene manager, sends touches and back
 * presses to the current scene, and drives play from a background thread that calls
 * ScenesManager.update about every SLEEP_TIME milliseconds. Pause, resume and destroy go to the
 * scene manager and also steer that loop through two volatile flags.
 */
package com.pelmefen.pixelninja;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelmefen.pixelninja.scenes.ScenesCodes;

public class GameManager extends Activity {

    public static final int GAME_HEIGHT = 150;
    /**
     * Set by GameView from the screen's aspect ratio. It stays -1 until the first draw, and
     * because it never equals a computed width it forces the first canvas reset.
     */
    public static int GAME_WIDTH = -1;
    public static float GAME_SCALE = 1f;
    public static final int SLEEP_TIME = 30;

    private GameView gameView;
    private ScenesManager scenesManager;

    private Thread thread;
    /**
     * Written on the UI thread and read by the loop thread, so it is volatile. It is cleared only
     * in onDestroy, which ends the loop.
     */
    private volatile boolean runned;
    private volatile boolean paused;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		runned = true;
		paused = false;

		setContentView(R.layout.game_layout);

        gameView = findViewById(R.id.gameView);
        scenesManager = new ScenesManager(this, gameView);
        gameView.init(scenesManager);

        findViewById(R.id.layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scenesManager.touch(motionEvent);
                return true;
            }
        });

		// start with the logo intro scene
		scenesManager.setScene(ScenesCodes.SCENE_INTRO_LOGO);

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Loop runs on its own thread until onDestroy clears runned.
                while (runned) {
					// While paused, the loop keeps sleeping but skips updates, so no redraws are
					// requested until onResume clears the flag.
					if (!paused) {
						scenesManager.update();

                    }
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        Log.d("Thread error", e.toString());
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // on the main intro scene back is left to the activity
        if ((keyCode == KeyEvent.KEYCODE_BACK) && scenesManager.getSceneCode() != ScenesCodes.SCENE_INTRO_MAIN) {
            return scenesManager.backPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        scenesManager.pause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scenesManager.resume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scenesManager.destroy();
        runned = false;
        thread = null;
    }

}
