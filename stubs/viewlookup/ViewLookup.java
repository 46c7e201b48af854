// Adapter: viewlookup.ViewLookup is viewbinding's ViewBindings.findChildViewById under the name
// the first commit calls it by; it hands on to the view's look-up of a child by id.
package viewlookup;

import android.view.View;

public final class ViewLookup {
    private ViewLookup() {}

    public static View findChildViewById(View rootView, int id) { return rootView.findViewById(id); }
}
