// Stand-in for androidx.viewbinding's ViewBindings (the viewbinding library is not served): the
// look-up of a view by id under the root that a binding was inflated into.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {}

    /**
     * Can return the root itself, unlike the library, which searches only the root's children.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) { return rootView.findViewById(id); }
}
