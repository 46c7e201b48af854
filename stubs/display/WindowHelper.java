// Adapter: display.WindowHelper.applyEdgeToEdge is androidx.core's
// WindowCompat.setDecorFitsSystemWindows(window, false) under the name the first commit calls it by.
package display;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class WindowHelper {
    private WindowHelper() {}

    public static void applyEdgeToEdge(Window window) { WindowCompat.setDecorFitsSystemWindows(window, false); }
}
