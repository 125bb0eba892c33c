/*
 * Checks the generated view binding of game_layout in a bare Robolectric activity. Inflating gives
 * a RelativeLayout root that carries the layout id and holds the game view. Binding a layout that
 * lacks the game view throws.
 */
package com.pelmefen.pixelninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelmefen.pixelninja.databinding.GameLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the view binding of game_layout. */
@RunWith(RobolectricTestRunner.class)
public class GameLayoutBindingTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void inflateBindsTheRootAndItsGameView() {
        FrameLayout parent = new FrameLayout(activity);
        // With attachToParent set to true, the inflated root is added to the parent as its first
        // child.
        GameLayoutBinding binding = GameLayoutBinding.inflate(LayoutInflater.from(activity), parent, true);

        RelativeLayout root = binding.getRoot();
        assertEquals(R.id.layout, root.getId());
        assertSame(root, binding.layout);
        assertSame(root, binding.gameView.getParent());
        assertEquals(R.id.gameView, binding.gameView.getId());
        assertSame(root, parent.getChildAt(0));
    }

    @Test
    public void bindRefusesALayoutWithoutTheGameView() {
        try {
            // An empty RelativeLayout has no child with the gameView id, so bind throws a
            // NullPointerException whose message ends with that id's name.
            GameLayoutBinding.bind(new RelativeLayout(activity));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().endsWith("id/gameView"));
        }
    }
}
