// Adapter: messages.SnackbarCompat is Material's com.google.android.material.snackbar.Snackbar under
// the name the first commit calls it by; make hands on to Snackbar.make(Context, View, text, duration).
package messages;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCompat {
    private SnackbarCompat() {}

    public static Snackbar make(Context context, View view, CharSequence text, int duration) { return Snackbar.make(context, view, text, duration); }
}
