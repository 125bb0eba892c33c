/*
 * Plays a short animated logo in which three shots fly in toward a gamepad. Each hit makes the
 * gamepad blink and costs one of three lives, and the last hit shows the two text lines and starts
 * a countdown back to the main intro. update does all the timing per frame through the fireTime
 * counters, lives, gamepadBlink and finishTime, and redraw only reads that state to place sprites.
 * A tap or the back button skips straight to the main intro unless a scene transition is
 * animating.
 */
package com.pelmefen.pixelninja.scenes.introLogo;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.scenes.SScene;
import com.pelmefen.pixelninja.scenes.ScenesCodes;

// intro scene
public class IntroLogo extends SScene {
    // scene resources
    private SceneResources sceneResources;

    // scene states
    private static final int STATE_FIRE = 0;
    /**
     * STATE_FIRE covers the incoming shots; STATE_FINISH only makes update count finishTime down.
     */
    private static final int STATE_FINISH = 1;
    private int state;

    // ground y
    private static final int GROUND_Y = 110; // relative

    // shoot simulation data
    private int[] fireTime;
    /**
     * Angles are in degrees; negative values put a shot above the gamepad, because redraw adds the
     * scaled sine to y.
     */
    private float[] fireAngle;

    // texts
    private String text1;
    private String text2;

    // game elements
    private int lives;
    private int gamepadBlink;

    // state finish counter
    private int finishTime;

    // constructor
    public IntroLogo(ScenesManager scenesManager) {
        super(scenesManager);

        // scene resources
        sceneResources = new SceneResources(resourcesManager);

        // scene state
        state = STATE_FIRE;

        // shoot data
        fireTime = new int[3];
        // Each counter drops by one per update, so the hits land at update 60 (shot 2), 80 (shot
        // 1) and 100 (shot 0); with three lives, the third hit ends the fire state.
        fireTime[0] = 100;
        fireTime[1] = 80;
        fireTime[2] = 60;
        fireAngle = new float[3];
        fireAngle[0] = -20;
        fireAngle[1] = -120;
        fireAngle[2] = -40;

        // init texts
        text1 = "";
        text2 = "";

        // init gamepad
        lives = 3;
    }

    /*------------------------------------------------------------------------------------------------*/
    // touch screen
    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // go to the main menu
                close(ScenesCodes.SCENE_INTRO_MAIN, true);
            }
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    // update scene
    @Override
    public void update() {
        // updating shoot simulation
        for (int i = 0; i < fireTime.length; i++)
            if (fireTime[i] > 0) {
                fireTime[i]--;
                // This runs only on the update in which a counter reaches zero, because the outer
                // test skips counters that are already at zero.
                if (fireTime[i] <= 0) {
                    // gamepad blink
                    gamepadBlink = 10;
                    lives--;
                    if (lives == 0) {
                        // finish message
                        state = STATE_FINISH;
                        text1 = "RUD";
                        text2 = "Present";
                        // play player die sound
                        resourcesManager.sounds.playSound(resourcesManager.sounds.soundDie);
                        // The finish block below runs in this same update, so finishTime is 119
                        // right after it, and the scene closes when it reaches exactly 0 while no
                        // transition is animating.
                        finishTime = 120;
                    } else {
                        resourcesManager.sounds.playSound(resourcesManager.sounds.soundCrash);
                    }
                }
            }

        // gamepad blink
        if (gamepadBlink > 0) {
            gamepadBlink--;
        }

        // finish state
        if (state == STATE_FINISH) {
            finishTime--;
            if (finishTime == 0 && !isAnimated()) {
                close(ScenesCodes.SCENE_INTRO_MAIN, true);
            }
        }
        super.update();
    }

    /*------------------------------------------------------------------------------------------------*/
    // android back button
    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            // go to the menu
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }
        return false;
    }

    /*------------------------------------------------------------------------------------------------*/
    // render scene
    @Override
    public void redraw(Canvas canvas) {
        // background
        sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);

        // gamepad and shot
        int gameOffset = GameManager.GAME_WIDTH / 2;
        for (int i = 0; i < fireTime.length; i++)
            if (fireTime[i] > 0) {
                // A shot's distance from the point (gameOffset - 5, 95) is 5 + 3 * fireTime, so it
                // closes in as the counter falls; for example, shot 0 at fireTime 100 and -20
                // degrees is 305 away, about 286 right and 104 up, which puts y near -9. Its
                // sprite frame switches between 0 and 1 every two updates.
                sceneResources.fire.draw(canvas, -5 + gameOffset + (int) ((5 + 3 * fireTime[i]) * Math.cos(fireAngle[i] / 180 * Math.PI)), 95 + (int) ((5 + 3 * fireTime[i]) * Math.sin(fireAngle[i] / 180 * Math.PI)), (fireTime[i] / 2) % 2);
            }
        // The gamepad shows only on even blink values, so it flickers every update for the 10
        // blink updates and stays hidden once lives reach 0.
        if (lives > 0 && gamepadBlink % 2 == 0)
            sceneResources.gamepad.draw(canvas, gameOffset - sceneResources.gamepad.width / 2, GROUND_Y - sceneResources.gamepad.height, 0);

        // texts
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 57, text1, 0, 0, 1);
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 70, text2, 0, 0, 1);

        super.redraw(canvas);
    }

}
