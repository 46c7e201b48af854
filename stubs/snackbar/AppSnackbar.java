// Adapter: snackbar.AppSnackbar is Material's Snackbar under the name the first commit calls it
// by; each member hands on to it.
package snackbar;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class AppSnackbar {
    private AppSnackbar() {}

    public static Snackbar make(Context context, View view, CharSequence text, int duration) { return Snackbar.make(context, view, text, duration); }
}
