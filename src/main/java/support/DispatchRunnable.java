package support;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.SettingsFragment;

/**
 * A deferred job picked by kind; kind 11 is the settings screen's choice of a custom reminder
 * sound, run after the sheet has shown the choice. A channel's sound can only be changed by the
 * user, so the sheet closes and the system's settings of the reminders channel open, where the
 * sound is picked; on return the settings screen reads the channel's sound back
 * (updateNotificationSoundSummary) and stores the choice.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind == 11) {
            BottomSheetDialog dialog = (BottomSheetDialog) first;
            SettingsFragment.SettingsPreferenceFragment fragment = (SettingsFragment.SettingsPreferenceFragment) second;
            dialog.dismiss();
            SharedPreferences preferences = fragment.sharedPreferences;
            String channelId = preferences.getString("reminders_notification_channel_id",
                    fragment.getString(R.string.notif_channel_reminders_id));
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            fragment.contentPickLauncher.launch(intent);
        }
    }
}
