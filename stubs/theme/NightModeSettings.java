// Adapter: theme.NightModeSettings.setDefaultMode is androidx's
// AppCompatDelegate.setDefaultNightMode under the name the first commit calls it by.
package theme;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeSettings {
    private NightModeSettings() {}

    public static void setDefaultMode(int mode) { AppCompatDelegate.setDefaultNightMode(mode); }
}
