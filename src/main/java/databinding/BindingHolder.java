package databinding;

import android.view.View;

/**
 * View binding shared by the small two-view layouts of the settings screen: fragment_settings
 * (fragment_container, toolbar), sheet_dialog_secure_lock (layout_secure_lock, switch_secure_lock)
 * and sheet_dialog_notification_sound (radio_custom, radio_nudge). The caller looks the views up
 * and passes them in; type tells which layout the holder binds.
 */
public final class BindingHolder {
    public final View root;
    public final View first;
    public final View second;
    public final int type;

    /**
     * What first and second hold depends on type. For example, first is fragment_container only
     * for fragment_settings, so check type before casting.
     */
    public BindingHolder(View root, View first, View second, int type) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.type = type;
    }

    /**
     * The root of whichever layout type names.
     */
    public View getRoot() {
        return root;
    }
}
