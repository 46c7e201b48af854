/*
 * Reacts to the plan reminder switch in the settings bottom sheet. Turning it on first checks
 * whether notifications are allowed. If they are not, it asks for the permission or opens the
 * app's notification settings, depending on the platform version. Either way, the sheet's message
 * and time choices are updated with a short animation. The switch state is written to the shared
 * editor; when the switch is on, the stored day part is selected again and its reminder time
 * written. A single apply at the end saves all these writes together.
 */
package app.task.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.SettingsFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationManagerCompat;
import databinding.PlanReminderBinding;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

public final class PlanReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment.SettingsPreferenceFragment fragment;
    public final BottomSheetDialog dialog;
    /**
     * The editor is supplied by the caller and kept for every toggle. Each change ends in apply,
     * so pending writes do not build up between toggles.
     */
    public final SharedPreferences.Editor editor;

    public PlanReminderCheckListener(SharedPreferences.Editor editor, SettingsFragment.SettingsPreferenceFragment settingsPreferenceFragment, BottomSheetDialog bottomSheet) {
        this.fragment = settingsPreferenceFragment;
        this.dialog = bottomSheet;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment.SettingsPreferenceFragment settingsPreferenceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingsPreferenceFragment, "this$0");
        BottomSheetDialog bottomSheetDialog = this.dialog;
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // Permission handling happens only when the switch turns on. Turning it off revokes
        // nothing and goes straight to the view updates.
        if (isChecked) {
            Context requireContext = settingsPreferenceFragment.requireContext();
            boolean enabled = NotificationManagerCompat.from(requireContext).areNotificationsEnabled();
            if (!enabled) {
                // From Android 13 (TIRAMISU), notifications need the POST_NOTIFICATIONS runtime
                // permission. Older versions have no such permission, so the user is sent to the
                // app's notification settings screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The result goes to the fragment's launcher callback. Here the switch stays
                    // on, and the preference is still saved as on, whether or not the permission
                    // is granted.
                    settingsPreferenceFragment.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // The package extra tells the settings screen which app's notification
                    // settings to open.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", settingsPreferenceFragment.requireContext().getPackageName());
                    settingsPreferenceFragment.startActivity(intent);
                }
            }
        }
        // The binding is re-read and null-checked before each use. If the sheet's layout was never
        // bound, the listener throws here.
        PlanReminderBinding summaryBinding = settingsPreferenceFragment.planReminderBinding;
        if (summaryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
            throw null;
        }
        // On shows the reminder message, and off shows the setting's summary text.
        summaryBinding.tvPlanReminderMessage.setText(isChecked ? settingsPreferenceFragment.getString(R.string.dialog_plan_reminder_message) : settingsPreferenceFragment.getString(R.string.setting_plan_reminder_summary));
        PlanReminderBinding dayPartBinding = settingsPreferenceFragment.planReminderBinding;
        if (dayPartBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
            throw null;
        }
        // GONE removes the time choices from the layout while the switch is off, so the sheet
        // shrinks; VISIBLE brings them back.
        dayPartBinding.containerTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        try {
            // design_bottom_sheet is the Material sheet's own container, so animating changes
            // inside it lets the sheet resize smoothly.
            View sheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // If the container is not found, checkNotNull throws a NullPointerException. The empty
            // catch swallows it, so the views still change, just without animation.
            Intrinsics.checkNotNull(sheet);
            ViewGroup viewGroup = (ViewGroup) sheet;
            AutoTransition transition = new AutoTransition();
            transition.setDuration(200L);
            TransitionManager.beginDelayedTransition(viewGroup, transition);
        } catch (NullPointerException unused) {
        }
        SharedPreferences.Editor editor = this.editor;
        // The switch state is written whether it is on or off. When off, the stored day part and
        // time are left untouched for the next time the switch is turned on.
        editor.putBoolean("pref_key_plan_reminder", isChecked);
        if (isChecked) {
            SharedPreferences sharedPreferences = settingsPreferenceFragment.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // Reminder times are stored as milliseconds since midnight.
            int dayPart = sharedPreferences.getInt("pref_key_plan_reminder_day_part", 1);
            // The stored day part defaults to 1 when none was saved. Values 1 to 4 pick morning,
            // afternoon, evening and night, and any other value changes no label and writes no
            // time. Each branch selects exactly one of the four labels and clears the other three.
            if (dayPart == 1) {
                PlanReminderBinding morningBinding = settingsPreferenceFragment.planReminderBinding;
                if (morningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                morningBinding.tvMorning.setSelected(true);
                PlanReminderBinding afternoonBinding = settingsPreferenceFragment.planReminderBinding;
                if (afternoonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                afternoonBinding.tvAfternoon.setSelected(false);
                PlanReminderBinding eveningBinding = settingsPreferenceFragment.planReminderBinding;
                if (eveningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                eveningBinding.tvEvening.setSelected(false);
                PlanReminderBinding nightBinding = settingsPreferenceFragment.planReminderBinding;
                if (nightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                nightBinding.tvNight.setSelected(false);
                editor.putInt("pref_key_plan_reminder_day_part", 1);
                // 25200000 ms is 7 hours, so the morning reminder is set for 07:00. The day part
                // is written back too, which stores the default 1 when none was saved before.
                editor.putLong("pref_key_plan_reminder_time", 25200000L);
            } else if (dayPart == 2) {
                PlanReminderBinding morningBinding = settingsPreferenceFragment.planReminderBinding;
                if (morningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                morningBinding.tvMorning.setSelected(false);
                PlanReminderBinding afternoonBinding = settingsPreferenceFragment.planReminderBinding;
                if (afternoonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                afternoonBinding.tvAfternoon.setSelected(true);
                PlanReminderBinding eveningBinding = settingsPreferenceFragment.planReminderBinding;
                if (eveningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                eveningBinding.tvEvening.setSelected(false);
                PlanReminderBinding nightBinding = settingsPreferenceFragment.planReminderBinding;
                if (nightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                nightBinding.tvNight.setSelected(false);
                editor.putInt("pref_key_plan_reminder_day_part", 2);
                // 43200000 ms is 12 hours, so afternoon means 12:00.
                editor.putLong("pref_key_plan_reminder_time", 43200000L);
            } else if (dayPart == 3) {
                PlanReminderBinding morningBinding = settingsPreferenceFragment.planReminderBinding;
                if (morningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                morningBinding.tvMorning.setSelected(false);
                PlanReminderBinding afternoonBinding = settingsPreferenceFragment.planReminderBinding;
                if (afternoonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                afternoonBinding.tvAfternoon.setSelected(false);
                PlanReminderBinding eveningBinding = settingsPreferenceFragment.planReminderBinding;
                if (eveningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                eveningBinding.tvEvening.setSelected(true);
                PlanReminderBinding nightBinding = settingsPreferenceFragment.planReminderBinding;
                if (nightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                nightBinding.tvNight.setSelected(false);
                editor.putInt("pref_key_plan_reminder_day_part", 3);
                // 57600000 ms is 16 hours, so evening means 16:00.
                editor.putLong("pref_key_plan_reminder_time", 57600000L);
            } else if (dayPart == 4) {
                PlanReminderBinding morningBinding = settingsPreferenceFragment.planReminderBinding;
                if (morningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                morningBinding.tvMorning.setSelected(false);
                PlanReminderBinding afternoonBinding = settingsPreferenceFragment.planReminderBinding;
                if (afternoonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                afternoonBinding.tvAfternoon.setSelected(false);
                PlanReminderBinding eveningBinding = settingsPreferenceFragment.planReminderBinding;
                if (eveningBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                eveningBinding.tvEvening.setSelected(false);
                PlanReminderBinding nightBinding = settingsPreferenceFragment.planReminderBinding;
                if (nightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                nightBinding.tvNight.setSelected(true);
                editor.putInt("pref_key_plan_reminder_day_part", 4);
                // 72000000 ms is 20 hours, so night means 20:00.
                editor.putLong("pref_key_plan_reminder_time", 72000000L);
            }
        }
        // apply commits the switch state, and any day part and time, together, and writes to disk
        // in the background.
        editor.apply();
    }
}
