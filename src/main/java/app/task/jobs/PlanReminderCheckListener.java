package app.task.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.SettingsFragment;
import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationManagerCompat;
import databinding.PlanReminderBinding;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/**
 * Plan reminder toggle in settings: asks for notification access when it is turned on, updates the
 * sheet, stores the choice and selects the saved part of the day.
 */
public final class PlanReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment.SettingsPreferenceFragment fragment;
    public final BottomSheetDialog dialog;
    public final SharedPreferences.Editor editor;

    public PlanReminderCheckListener(SharedPreferences.Editor editor, SettingsFragment.SettingsPreferenceFragment settingsPreferenceFragment, BottomSheetDialog bottomSheet) {
        this.fragment = settingsPreferenceFragment;
        this.dialog = bottomSheet;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int code = SettingsFragment.SettingsPreferenceFragment.DEFAULT_CODE;
        SettingsFragment.SettingsPreferenceFragment settingsPreferenceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingsPreferenceFragment, "this$0");
        BottomSheetDialog bottomSheetDialog = this.dialog;
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        if (isChecked) {
            Context requireContext = settingsPreferenceFragment.requireContext();
            // Turning the switch on while notifications are blocked still saves it as on; the
            // request below runs without waiting for its result.
            boolean enabled = NotificationManagerCompat.from(requireContext).areNotificationsEnabled();
            if (!enabled) {
                // From API 33, posting notifications needs a runtime permission; before that, the
                // user is sent to the app's notification settings.
                if (Build.VERSION.SDK_INT >= 33) {
                    settingsPreferenceFragment.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", settingsPreferenceFragment.requireContext().getPackageName());
                    settingsPreferenceFragment.startActivity(intent);
                }
            }
        }
        PlanReminderBinding planReminderBinding = settingsPreferenceFragment.planReminderBinding;
        if (planReminderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
            throw null;
        }
        ((MaterialTextView) planReminderBinding.tvPlanReminderMessage).setText(isChecked ? settingsPreferenceFragment.getString(R.string.dialog_plan_reminder_message) : settingsPreferenceFragment.getString(R.string.setting_plan_reminder_summary));
        PlanReminderBinding planReminderBinding2 = settingsPreferenceFragment.planReminderBinding;
        if (planReminderBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
            throw null;
        }
        ((LinearLayout) planReminderBinding2.containerTime).setVisibility(isChecked ? 0 : 8);
        try {
            // Animates the sheet's size change. If the sheet view cannot be found, the
            // NullPointerException is caught and the change happens without animation.
            View findViewById = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            Intrinsics.checkNotNull(findViewById);
            ViewGroup viewGroup = (ViewGroup) findViewById;
            AutoTransition transition = new AutoTransition();
            transition.setDuration(200L);
            TransitionManager.beginDelayedTransition(viewGroup, transition);
        } catch (NullPointerException unused) {
        }
        SharedPreferences.Editor editor = this.editor;
        // The flag is always written; the day-part keys are written only when the switch is turned
        // on.
        editor.putBoolean("pref_key_plan_reminder", isChecked);
        if (isChecked) {
            SharedPreferences sharedPreferences = settingsPreferenceFragment.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // Reminder times are stored as milliseconds since midnight.
            int dayPart = sharedPreferences.getInt("pref_key_plan_reminder_day_part", 1);
            // Each branch selects exactly one of the four options and clears the other three,
            // keeping the picker single-choice.
            if (dayPart == 1) {
                PlanReminderBinding planReminderBinding3 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding3.tvMorning).setSelected(true);
                PlanReminderBinding planReminderBinding4 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding4.tvAfternoon).setSelected(false);
                PlanReminderBinding planReminderBinding5 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding5.tvEvening).setSelected(false);
                PlanReminderBinding planReminderBinding6 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding6.tvNight).setSelected(false);
                editor.putInt("pref_key_plan_reminder_day_part", 1);
                // 25200000 ms is 7 h, which is 07:00.
                editor.putLong("pref_key_plan_reminder_time", 25200000L);
            } else if (dayPart == 2) {
                PlanReminderBinding planReminderBinding7 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding7.tvMorning).setSelected(false);
                PlanReminderBinding planReminderBinding8 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding8.tvAfternoon).setSelected(true);
                PlanReminderBinding planReminderBinding9 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding9.tvEvening).setSelected(false);
                PlanReminderBinding planReminderBinding10 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding10.tvNight).setSelected(false);
                editor.putInt("pref_key_plan_reminder_day_part", 2);
                // 43200000 ms is 12 h, which is 12:00.
                editor.putLong("pref_key_plan_reminder_time", 43200000L);
            } else if (dayPart == 3) {
                PlanReminderBinding planReminderBinding11 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding11.tvMorning).setSelected(false);
                PlanReminderBinding planReminderBinding12 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding12.tvAfternoon).setSelected(false);
                PlanReminderBinding planReminderBinding13 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding13.tvEvening).setSelected(true);
                PlanReminderBinding planReminderBinding14 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding14.tvNight).setSelected(false);
                editor.putInt("pref_key_plan_reminder_day_part", 3);
                // 57600000 ms is 16 h, which is 16:00.
                editor.putLong("pref_key_plan_reminder_time", 57600000L);
            } else if (dayPart == 4) {
                PlanReminderBinding planReminderBinding15 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding15.tvMorning).setSelected(false);
                PlanReminderBinding planReminderBinding16 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding16.tvAfternoon).setSelected(false);
                PlanReminderBinding planReminderBinding17 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding17.tvEvening).setSelected(false);
                PlanReminderBinding planReminderBinding18 = settingsPreferenceFragment.planReminderBinding;
                if (planReminderBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                    throw null;
                }
                ((MaterialTextView) planReminderBinding18.tvNight).setSelected(true);
                editor.putInt("pref_key_plan_reminder_day_part", 4);
                // 72000000 ms is 20 h, which is 20:00.
                editor.putLong("pref_key_plan_reminder_time", 72000000L);
            }
        }
        // A single apply writes the flag and any day-part changes together, asynchronously.
        editor.apply();
    }
}
