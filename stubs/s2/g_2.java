// Adapter: s2.g_2.a is androidx.core's ActivityCompat.requestPermissions under the name the first
// commit calls it by.
package s2;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class g_2 {
    private g_2() {}

    public static void a(Activity activity, String[] permissions, int requestCode) { ActivityCompat.requestPermissions(activity, permissions, requestCode); }
}
