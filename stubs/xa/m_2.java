// Adapter: xa.m_2 is Material's Snackbar under the name the first commit calls it by (f = make, with
// no context taking the view's, g = show); a wrapper, since Snackbar has no public constructor.
package xa;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class m_2 {
    private final Snackbar snackbar;

    private m_2(Snackbar snackbar) { this.snackbar = snackbar; }

    public static m_2 f(Context context, View view, CharSequence text, int duration) {
        return new m_2(context == null ? Snackbar.make(view, text, duration) : Snackbar.make(context, view, text, duration));
    }

    public void g() { snackbar.show(); }
}
