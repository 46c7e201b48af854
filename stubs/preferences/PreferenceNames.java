// Adapter: preferences.PreferenceNames is PreferenceManager under the name the first commit calls
// it by; defaultName hands on to getDefaultSharedPreferencesName.
package preferences;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferenceNames {
    private PreferenceNames() {}

    public static String defaultName(Context context) { return PreferenceManager.getDefaultSharedPreferencesName(context); }
}
