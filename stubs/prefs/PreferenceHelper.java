// Adapter: prefs.PreferenceHelper is androidx.preference's PreferenceManager under the name the
// first commit calls it by; each member hands on to it.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PreferenceHelper {
    private PreferenceHelper() {}

    public static SharedPreferences getDefaultSharedPreferences(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }
}
