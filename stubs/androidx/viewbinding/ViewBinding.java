// Stand-in for androidx.viewbinding, which no registry here serves: written from its caller
// databinding/GameLayoutBinding.java.
package androidx.viewbinding;

import android.view.View;

/** A binding that holds a layout's views. */
public interface ViewBinding {
    View getRoot();
}
