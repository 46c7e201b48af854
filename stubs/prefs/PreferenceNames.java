// Adapter: prefs.PreferenceNames is the PreferenceManager's default preference file name under the
// name the first commit calls it by; each member hands on to android.preference.PreferenceManager.
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferenceNames {
    private PreferenceNames() {}

    @SuppressWarnings("deprecation")
    public static String fileName(Context context) { return PreferenceManager.getDefaultSharedPreferencesName(context); }

    @SuppressWarnings("deprecation")
    public static String defaultName(Context context) { return PreferenceManager.getDefaultSharedPreferencesName(context); }
}
