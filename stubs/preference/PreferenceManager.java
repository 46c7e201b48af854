// Adapter: preference.PreferenceManager is Android's PreferenceManager under the name the first
// commit calls it by; each member hands on to it.
package preference;

import android.content.Context;

public final class PreferenceManager {
    private PreferenceManager() {}

    public static String getDefaultSharedPreferencesName(Context context) { return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context); }
}
