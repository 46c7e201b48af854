// Adapter: preferences.PreferenceNames is the PreferenceManager under the name the first commit
// calls it by; the preferences come from androidx.preference.PreferenceManager, the file name from
// android.preference.PreferenceManager (androidx keeps that one private).
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PreferenceNames {
    private PreferenceNames() {}

    public static SharedPreferences defaultSharedPreferences(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }

    @SuppressWarnings("deprecation")
    public static String defaultName(Context context) { return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context); }

    @SuppressWarnings("deprecation")
    public static String prefsName(Context context) { return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context); }
}
