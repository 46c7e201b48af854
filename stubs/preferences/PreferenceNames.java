// Adapter: preferences.PreferenceNames is androidx.preference.PreferenceManager under the name the
// first commit calls it by; each member hands on to it.
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PreferenceNames {
    private PreferenceNames() {}

    public static SharedPreferences defaultSharedPreferences(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }
}
