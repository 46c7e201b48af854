/*
 * Handles two kinds of clicks from settings bottom sheets, chosen by which constructor built the
 * listener: fragment first gives type 0, and sheet first gives type 1. Type 0 reacts to the radio
 * options in the sheet by posting a delayed follow-up. Type 1 closes the sheet and opens the
 * system security settings through the fragment's launcher.
 */
package app.task.jobs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.SettingsFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import runnables.MultiRunnable;
import support.DispatchRunnable;

public final class SettingsOptionClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;
    public final SettingsFragment.SettingsPreferenceFragment fragment;

    /**
     * Putting the sheet first sets type 1. The two constructors differ only in argument order, so
     * swapping the arguments changes the behavior.
     */
    public SettingsOptionClickListener(BottomSheetDialog bottomSheet, SettingsFragment.SettingsPreferenceFragment settingsPreferenceFragment) {
        this.type = 1;
        this.dialog = bottomSheet;
        this.fragment = settingsPreferenceFragment;
    }

    public SettingsOptionClickListener(SettingsFragment.SettingsPreferenceFragment settingsPreferenceFragment, BottomSheetDialog bottomSheet) {
        this.type = 0;
        this.fragment = settingsPreferenceFragment;
        this.dialog = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        SettingsFragment.SettingsPreferenceFragment settingsPreferenceFragment = this.fragment;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(settingsPreferenceFragment, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(view, "v");
                int id = view.getId();
                // The follow-ups are posted to the main looper with a 500 ms delay, so onClick
                // returns before either one runs.
                Handler handler = new Handler(Looper.getMainLooper());
                SharedPreferences sharedPreferences = settingsPreferenceFragment.sharedPreferences;
                if (sharedPreferences != null) {
                    // The editor is opened before the id is checked but is handed only to the
                    // nudge follow-up. A click on any id other than the two radios posts nothing.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (id == R.id.radio_nudge) {
                        handler.postDelayed(new MultiRunnable(settingsPreferenceFragment, editor, bottomSheetDialog, 6), 500L);
                        return;
                    } else {
                        if (id == R.id.radio_custom) {
                            handler.postDelayed(new DispatchRunnable(11, bottomSheetDialog, settingsPreferenceFragment), 500L);
                            return;
                        }
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(settingsPreferenceFragment, "this$0");
                bottomSheetDialog.dismiss();
                Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                // The result of the security settings screen is delivered to the fragment's
                // launcher callback.
                settingsPreferenceFragment.secondContentPickLauncher.launch(intent);
                return;
        }
    }
}
