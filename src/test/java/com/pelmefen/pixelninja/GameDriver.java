package com.pelmefen.pixelninja;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.pixelninja.misc.SettingsManager;
import com.pelmefen.pixelninja.scenes.IScene;
import com.pelmefen.pixelninja.scenes.game.Game;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays GameManager inside Robolectric as a phone would: frames drawn, fingers on the screen at
 * game coordinates (the 150-high frame), BACK presses, restarts and screenshots.
 */
public class GameDriver extends ExternalResource {
    /**
     * Real time, not frames, because the game loop runs on its own thread.
     */
    private static final long DEADLINE_MS = 60000;

    /** The game's buttons, at game coordinates. */
    public static final float[] LEFT = {26, 130}, RIGHT = {68, 130}, FIRE = {198, 130}, JUMP = {240, 130},
            PAUSE = {250, 10};

    public ActivityController<GameManager> controller;
    public GameManager activity;
    /**
     * Kept in the order the fingers went down, which is also the pointer index order of the
     * events.
     */
    private final List<float[]> fingers = new ArrayList<>(); // {pointer id, x, y}
    private long downTime;

    public GameDriver launch() {
        // setup runs the activity through create, start and resume. The single frame then lets the
        // first scene draw.
        controller = Robolectric.buildActivity(GameManager.class).setup();
        activity = controller.get();
        fingers.clear();
        frame();
        return this;
    }

    @Override
    protected void after() {
        // Closing after every test ends the game loop, so it cannot run into the next test.
        close();
    }

    public void close() {
        if (controller != null) {
            // Setting the controller to null makes a second close do nothing.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    public void restart() {
        close();
        launch();
    }

    public ScenesManager scenes() {
        return (ScenesManager) field(activity, "scenesManager");
    }

    public int scene() {
        return scenes().getSceneCode();
    }

    public IScene currentScene() {
        return (IScene) field(scenes(), "scene");
    }

    /** One frame of the phone: the game thread's pace in real time, the main looper, the screen drawn. */
    public void frame() {
        try {
            // Sleeps one game-loop pace in real time, so the game thread gets to update. It then
            // runs what was posted to the main looper and draws.
            Thread.sleep(GameManager.SLEEP_TIME);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        draw();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    public Bitmap draw() {
        View view = activity.findViewById(R.id.gameView);
        // At least 1 x 1, because createBitmap refuses a zero size before the view is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Plays frames until the condition holds; false when the deadline passes first. */
    public boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + DEADLINE_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
        }
        return true;
    }

    public boolean waitForScene(int code) {
        // Needs both the scene code and a scene object.
        return waitFor(() -> scene() == code && currentScene() != null);
    }

    /** Waits until the scene has opened and takes input, as a player waits for the screen. */
    public boolean waitReady() {
        // A scene that is still animating its opening takes no input.
        return waitFor(() -> currentScene() != null && !currentScene().isAnimated());
    }

    /** Skips the logo intro with a tap and waits until the main intro takes input. */
    public void openMainIntro() {
        tapReady(100, 100);
        if (!waitForScene(1) || !waitReady()) {
            throw new AssertionError("the main intro did not open");
        }
    }

    /** Unlocks the levels before this one (0-based) through the saved stars, then starts it from the menu. */
    public Game startLevel(int level) {
        SettingsManager settings = scenes().settingsManager;
        for (int i = 0; i < level; i++) {
            // Math.max keeps stars already earned. One star is enough to unlock the next level.
            settings.completedLevels[i] = Math.max(1, settings.completedLevels[i]);
        }
        // Saved first, so the restarted activity loads the stars and its menu shows the levels
        // unlocked.
        settings.saveState();
        restart();
        openLevelMenu();
        // Aims at the button centre: column level % 4, row level / 4. Level 0 gives 70, 57 and
        // level 4 gives 70, 97.
        tap(53 + 40 * (level % 4) + 17, 57 + 40 * (level / 4));
        // Only level 0 opens with the story. Two taps go through its pages.
        if (level == 0) {
            waitForScene(2);
            tapReady(100, 100);
            tapReady(100, 100);
        }
        if (!waitForScene(8) || !waitReady()) {
            throw new AssertionError("level " + (level + 1) + " did not start");
        }
        return game();
    }

    /** Puts the hero a tile before the level's exit and walks him in. */
    public void walkIntoTheExit() {
        Game game = game();
        paused(() -> {
            // Starts the hero three tiles from the end of the level, 8 units into the tile, on the
            // eighth tile row.
            game.hero.x = (game.levelConfig.levelLength - 3) * game.levelConfig.tileWidth + 8;
            game.hero.y = 8 * game.levelConfig.tileHeight;
        });
        press(RIGHT);
        boolean completed = waitForScene(3);
        // The finger is lifted before the check, so it is up even when the level was not
        // completed.
        release(RIGHT);
        if (!completed) {
            throw new AssertionError("the level was not completed");
        }
    }

    public Game game() {
        return (Game) currentScene();
    }

    /** Holds the game loop while the action runs, as the activity does when it is paused. */
    public void paused(Runnable action) {
        controller.pause();
        try {
            // Three frames let an update already under way end before the action changes the game
            // state.
            Thread.sleep(3 * GameManager.SLEEP_TIME);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        action.run();
        controller.resume();
    }

    /** Goes from the logo intro through the main intro to the level menu, ready for input. */
    public void openLevelMenu() {
        openMainIntro();
        tap(100, 100);
        if (!waitForScene(6) || !waitReady()) {
            throw new AssertionError("the level menu did not open");
        }
    }

    /** Taps once the current scene takes input. */
    public void tapReady(float x, float y) {
        if (!waitReady()) {
            throw new AssertionError("scene " + scene() + " takes no input");
        }
        tap(x, y);
    }

    public void down(float x, float y) {
        int id = 0;
        // Takes the lowest pointer id not in use, as Android does.
        while (pointer(id) != null) {
            id++;
        }
        fingers.add(new float[]{id, x, y});
        // Only the first finger sets a new down time and sends ACTION_DOWN. Each later finger is
        // last in the list, so its index is size - 1.
        if (fingers.size() == 1) {
            downTime = SystemClock.uptimeMillis();
            touch(MotionEvent.ACTION_DOWN, 0);
        } else {
            touch(MotionEvent.ACTION_POINTER_DOWN, fingers.size() - 1);
        }
    }

    /** Lifts the finger nearest to the point. */
    public void up(float x, float y) {
        int index = 0;
        for (int i = 1; i < fingers.size(); i++) {
            if (Math.hypot(fingers.get(i)[1] - x, fingers.get(i)[2] - y)
                    < Math.hypot(fingers.get(index)[1] - x, fingers.get(index)[2] - y)) {
                index = i;
            }
        }
        // The event is sent before the finger is removed, because the lifted pointer must still be
        // in the UP event.
        touch(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, index);
        fingers.remove(index);
    }

    /** Slides a finger, counted in the order the fingers still down went down (0 the first), to the point. */
    public void move(int finger, float x, float y) {
        fingers.get(finger)[1] = x;
        fingers.get(finger)[2] = y;
        // A MOVE event carries every finger, so the index bits stay 0.
        touch(MotionEvent.ACTION_MOVE, 0);
    }

    public void press(float[] button) {
        down(button[0], button[1]);
    }

    public void release(float[] button) {
        up(button[0], button[1]);
    }

    public void tap(float x, float y) {
        down(x, y);
        up(x, y);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public File shot(String name) throws IOException {
        // Relative to the working directory the tests run in.
        File file = new File("target/play/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private float[] pointer(int id) {
        for (float[] finger : fingers) {
            if (finger[0] == id) {
                return finger;
            }
        }
        return null;
    }

    private void touch(int action, int index) {
        int count = fingers.size();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (int) fingers.get(i)[0];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers.get(i)[1] * GameManager.GAME_SCALE;
            coords[i].y = fingers.get(i)[2] * GameManager.GAME_SCALE;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The pointer index goes into the action's index bits.
        int masked = action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), masked, count,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.findViewById(R.id.layout).dispatchTouchEvent(event);
        // Recycled events go back to Android's pool, so this one must not be used after this line.
        event.recycle();
    }

    /** A field of the object's class or of a class it extends. */
    static Object field(Object owner, String name) {
        // Walks up from the runtime class. A field in a subclass hides a field of the same name
        // further up.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the class it extends
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
