// Adapter: q4.PreferenceFragmentCompat is androidx.preference's PreferenceFragmentCompat under the
// name the first commit extends: q(rootKey) is onCreatePreferences (the saved state unused), p(key)
// is findPreference.
package q4;

import android.os.Bundle;

import androidx.preference.Preference;

public abstract class PreferenceFragmentCompat extends androidx.preference.PreferenceFragmentCompat {
    public abstract void q(String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) { q(rootKey); }

    public Preference p(String key) { return findPreference(key); }
}
