// Adapter: preference.PreferenceNames is the PreferenceManager under the name the first commit calls
// it by; the preferences come from androidx.preference.PreferenceManager, the file name from
// android.preference.PreferenceManager (androidx keeps that one private).
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PreferenceNames {
    private PreferenceNames() {}

    public static SharedPreferences getDefaultSharedPreferences(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }

    @SuppressWarnings("deprecation")
    public static String getPreferencesName(Context context) { return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context); }

    @SuppressWarnings("deprecation")
    public static String defaultSharedPreferencesName(Context context) { return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context); }
}
