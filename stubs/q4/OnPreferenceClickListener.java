// Adapter: q4.OnPreferenceClickListener is androidx.preference's Preference.OnPreferenceClickListener
// under the name the first commit calls it by; it adds nothing.
package q4;

import androidx.preference.Preference;

public interface OnPreferenceClickListener extends Preference.OnPreferenceClickListener {
}
