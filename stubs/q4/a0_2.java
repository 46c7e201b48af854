// Adapter: q4.a0_2 is androidx.preference's PreferenceManager under the name the first commit calls
// it by; b is the default preferences' file name, which Android's PreferenceManager gives.
package q4;

import android.content.Context;

public final class a0_2 {
    private a0_2() {}

    public static String b(Context context) { return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context); }
}
