// Stand-in for androidx.viewbinding, which no registry here serves: written from its caller
// databinding/GameLayoutBinding.java.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views that a binding holds. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The view with this id among the root's descendants, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child.getId() == id ? child : findChildViewById(child, id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
