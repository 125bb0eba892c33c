/*
 * Base behaviour shared by scenes: a black circle near the top of the screen shrinks away when a
 * scene opens and grows back after close is called. Once it is big enough the scenes manager is
 * told to switch to the stored scene code. update drives the radius, so the switch happens only if
 * it runs every tick. Subclasses call super.update and super.redraw so the circle is drawn over
 * their content.
 */
package com.pelmefen.pixelninja.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.pelmefen.pixelninja.GameManager;
import com.pelmefen.pixelninja.ScenesManager;
import com.pelmefen.pixelninja.misc.ResourcesManager;
import com.pelmefen.pixelninja.misc.SettingsManager;
import com.pelmefen.pixelninja.misc.SoundsManager;

/**
 * Базовый класс для сцен
 */
public class SScene implements IScene {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_HIDE_ANIMATION = 1;
    protected int state;
    /**
     * Circle radius in pixels. It starts at the full screen width, so a new scene opens fully
     * covered.
     */
    private float hideRadius;
    public ScenesManager scenesManager;
    public ResourcesManager resourcesManager;
    public SoundsManager soundsManager;
    public SettingsManager settingsManager;
    private int nextSceneCode;

    @Override
    public boolean isAnimated() {
        // Also true during the opening reveal: the radius eases down from full width by 20% per
        // tick, so it falls below 0.3 width after six ticks (0.8^6 ≈ 0.26).
        return state == STATE_HIDE_ANIMATION || hideRadius > GameManager.GAME_WIDTH * 0.3;
    }

    @Override
    public void close(int nextSceneCode, boolean withSound) {
        if (withSound) {
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
        }
        this.nextSceneCode = nextSceneCode;
        startHideScene();
    }

    public SScene(ScenesManager scenesManager) {
        this.scenesManager = scenesManager;
        soundsManager = scenesManager.soundsManager;
        resourcesManager = scenesManager.resourcesManager;
        settingsManager = scenesManager.settingsManager;
        state = STATE_NORMAL;
        hideRadius = GameManager.GAME_WIDTH;
    }

    private void startHideScene() {
        state = STATE_HIDE_ANIMATION;
    }

    @Override
    public void update() {
        double distance = 0;
        if (state == STATE_HIDE_ANIMATION) distance = GameManager.GAME_WIDTH * 0.7;
        // Moves the radius by 20% of the remaining gap toward its target, which is 0 normally and
        // 0.7 of the screen width while hiding.
        hideRadius = (float) (hideRadius + (distance - hideRadius) * 0.2);
        if (state == STATE_HIDE_ANIMATION && hideRadius > distance - 5) {
            scenesManager.setScene(nextSceneCode);
        }
    }

    @Override
    public void touch(MotionEvent event) {

    }

    @Override
    public void redraw(Canvas canvas) {
        if (hideRadius > 0) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            int y = 75;
            canvas.drawCircle((float) (GameManager.GAME_WIDTH * 0.5), y, hideRadius, paint);
        }
    }

    @Override
    public boolean backPressed() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
