// Adapter: theming.MaterialYouHelper is Material's com.google.android.material.color.DynamicColors
// under the name the first commit calls it by; each member hands on to it.
package theming;

import android.app.Activity;

import com.google.android.material.color.DynamicColors;

public final class MaterialYouHelper {
    private MaterialYouHelper() {}

    public static void applyDynamicColors(Activity activity) { DynamicColors.applyToActivityIfAvailable(activity); }
}
