// Adapter: q4.PreferenceNames is androidx.preference's PreferenceManager under the name the first
// commit calls it by.
package q4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class PreferenceNames {
    private PreferenceNames() {}

    public static SharedPreferences getDefaultSharedPreferences(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }
}
