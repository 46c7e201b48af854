package runnables;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A deferred job picked by type; type 6 is the settings screen's choice of the default ("nudge")
 * reminder sound, run after the sheet has shown the choice. Its steps are those of
 * emoji/TaskDispatcher, case 6.
 */
public final class MultiRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        if (this.type == 6) {
            SettingsFragment.SettingsPreferenceFragment fragment = (SettingsFragment.SettingsPreferenceFragment) this.first;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
            BottomSheetDialog dialog = (BottomSheetDialog) this.third;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            SharedPreferences preferences = fragment.sharedPreferences;
            // A null preferences field always throws here; nothing below runs.
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // A custom sound is reset by recreating the reminders channel under the next id.
            if (Intrinsics.areEqual(preferences.getString("pref_key_notif_sound", fragment.getString(R.string.default_notification_sound)),
                    fragment.getString(R.string.custom_notification_sound))) {
                NotificationManager notificationManager = fragment.requireContext()
                        .getSystemService(NotificationManager.class);
                SharedPreferences currentPreferences = fragment.sharedPreferences;
                if (currentPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String channelId = currentPreferences.getString("reminders_notification_channel_id",
                        fragment.getString(R.string.notif_channel_reminders_id));
                // The old channel is deleted before the new id is stored and the channel is
                // created under it.
                notificationManager.deleteNotificationChannel(channelId);
                Intrinsics.checkNotNull(channelId);
                // The stored id must parse as a decimal int, for example "3" becomes "4".
                String newChannelId = String.valueOf(Integer.parseInt(channelId) + 1);
                editor.putString("pref_key_notif_sound", fragment.getString(R.string.default_notification_sound));
                editor.putString("reminders_notification_channel_id", newChannelId);
                editor.apply();
                String name = fragment.getString(R.string.notif_channel_reminders);
                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                String description = fragment.getString(R.string.notif_channel_reminders_descrip);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                fragment.createReminderChannel(newChannelId, name, description);
                Preference preference = fragment.notificationSoundPreference;
                Intrinsics.checkNotNull(preference);
                preference.setSummary(fragment.getString(R.string.default_notification_sound));
            }
            // The dialog is dismissed whether or not the sound was custom.
            dialog.dismiss();
        }
    }
}
