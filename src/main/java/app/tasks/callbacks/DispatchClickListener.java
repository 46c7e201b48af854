/*
 * Handles clicks for mode values 0 to 5. Modes 0, 1 and 3 open the house ad link from the
 * widget-configure activity, the edit-task activity or the new-task fragment. Mode 2 opens a
 * bottom sheet asking to delete completed tasks, and mode 4 flips a switch held in a binding
 * holder. Mode 5 applies the selected theme, or opens the pro screen for a locked one. The target
 * must match the type its mode casts to, or the cast throws; a mode above 5 or below 0 does
 * nothing.
 */
package app.tasks.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.task.jobs.BottomSheetClickListener;
import app.tasks.adapters.TaskAdapter;
import app.tasks.adapters.TaskViewHolder;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.activities.EditTaskActivity;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.symelor.tasks.ui.fragments.NewTaskFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;
import dialogs.TextDialogBinding;
import helpers.AppHelpers;
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity;
import com.symelor.tasks.ui.fragments.SettingsFragment;
import com.symelor.tasks.ui.fragments.ThemeFragment;
import databinding.BindingHolder;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click handler shared by several screens; {@code mode} selects the action
 * performed on {@code target}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DispatchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object receiver = target;
        switch (mode) {
            case 0:
                Context activity = (AppWidgetConfigureActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.house_ad_link)));
                // FLAG_ACTIVITY_NEW_TASK starts the browser in its own task instead of stacking it
                // on the caller's.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(browserIntent);
                break;
            case 1:
                Context editActivity = (EditTaskActivity) receiver;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                Intent editBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(editActivity.getString(R.string.house_ad_link)));
                editBrowserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                editActivity.startActivity(editBrowserIntent);
                break;
            case 2:
                TaskAdapter adapter = (TaskAdapter) receiver;
                int defaultState = TaskViewHolder.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The adapter's fragment must not be null; the check throws on null.
                MainFragment mainFragment = adapter.taskActionListener;
                Intrinsics.checkNotNull(mainFragment);
                Context context = mainFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // The click is felt as soon as the dialog opens, before the user confirms.
                AppHelpers.clickFeedback(context, true);
                // A new sheet is built on each click. The confirm button's
                // BottomSheetClickListener receives this sheet, the fragment and the value 3.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainFragment.requireContext());
                TextDialogBinding deleteDialogBinding = TextDialogBinding.inflate(mainFragment.getLayoutInflater());
                deleteDialogBinding.title.setText(mainFragment.getString(R.string.delete_completed));
                deleteDialogBinding.message.setText(mainFragment.getString(R.string.delete_completed_descrip));
                deleteDialogBinding.button.setText(mainFragment.getString(R.string.dialog_delete));
                deleteDialogBinding.button.setOnClickListener((new BottomSheetClickListener(bottomSheetDialog, mainFragment, 3)));
                // The content view is set before show so the sheet opens with the dialog layout
                // already in place.
                bottomSheetDialog.setContentView(deleteDialogBinding.getRoot());
                bottomSheetDialog.show();
                break;
            case 3:
                NewTaskFragment newTaskFragment = (NewTaskFragment) receiver;
                Intrinsics.checkNotNullParameter(newTaskFragment, "this$0");
                Intent newTaskBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newTaskFragment.getString(R.string.house_ad_link)));
                newTaskBrowserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Fragment.startActivity throws IllegalStateException if the fragment is not
                // attached to a host at click time.
                newTaskFragment.startActivity(newTaskBrowserIntent);
                break;
            case 4:
                BindingHolder dialogBinding = (BindingHolder) receiver;
                int defaultCode = SettingsFragment.SettingsPreferenceFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
                // The holder's second member is cast to SwitchMaterial; a member of any other type
                // throws ClassCastException.
                SwitchMaterial switchMaterial = (SwitchMaterial) dialogBinding.second;
                // setChecked fires the switch's change listener, if one is set, whenever the state
                // actually changes, just as a tap would.
                switchMaterial.setChecked(!switchMaterial.isChecked());
                break;
            case 5:
                ThemeFragment fragment = (ThemeFragment) receiver;
                int defaultTheme = ThemeFragment.DEFAULT_THEME;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int theme = fragment.theme;
                // Themes below 199 are applied at once. For example, theme 12 goes straight to
                // applyTheme, while theme 205 first checks the purchase flags.
                if (theme < 199) {
                    fragment.applyTheme(theme, fragment.themeMode);
                    break;
                } else {
                    SharedPreferences pro_purchased = fragment.sharedPreferences;
                    if (pro_purchased == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // Either pro_user or semipro_user_themes being true unlocks the theme; both
                    // read as false when the key is absent.
                    if (!pro_purchased.getBoolean("pro_user", false)) {
                        SharedPreferences semipo_purchased = fragment.sharedPreferences;
                        if (semipo_purchased == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        if (!semipo_purchased.getBoolean("semipro_user_themes", false)) {
                            // Themes from 199 on need a purchase; open the pro screen instead
                            AppHelpers.navigateSafely(NavHostFragment.findNavController(fragment), R.id.themeFragment, R.id.action_themeFragment_to_proFragment, null, null);
                            break;
                        }
                    }
                    // Reached for a theme of 199 or above only when at least one of the two flags
                    // is true.
                    fragment.applyTheme(fragment.theme, fragment.themeMode);
                }
            break;
        }
    }
}
