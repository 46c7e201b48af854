package ui.bottomsheet;

import android.view.View;

/**
 * Sheet callbacks. b and c must be implemented, while a does nothing unless overridden.
 */
public abstract class BottomSheetCallback {
    public abstract void b(View view, float offset);

    public abstract void c(View view, int state);

    public void a(View view) {
    }
}
