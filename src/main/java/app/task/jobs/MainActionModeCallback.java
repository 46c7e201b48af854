package app.task.jobs;

import android.content.Context;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import actionmode.ActionModeCallback;
import actionmode.ActionModeHandle;
import bottomsheet.ThemeBottomSheet;
import dialogbinding.TextDialogBinding;
import helpers.AppHelpers;
import intrinsics.Intrinsics;
import launchers.AlarmHelper;
import mainbinding.MainFragmentBinding;
import menu.ActionMenu;
import refs.IntRef;
import snackbar.AppSnackbar;

/**
 * Contextual action mode for multi-selection in the main fragment: handles move and delete, and
 * toggles the view model's selection state as the mode starts and ends.
 */
public final class MainActionModeCallback implements ActionModeCallback {
    public final MainFragment fragment;

    public MainActionModeCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onActionItemClicked(ActionModeHandle mode, MenuItem item) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        MainFragment mainFragment = this.fragment;
        if (itemId == R.id.menu_move) {
            IntRef intRef = new IntRef();
            // Runs synchronously so the selected count is in the ref before the branch below reads
            // it.
            AlarmHelper.runBlocking(new LoadSortIndexContinuation(intRef, mainFragment, null));
            // Zero selected: show a short snackbar instead of opening a dialog.
            if (intRef.element == 0) {
                Context context = mainFragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    // Unreachable; the throw call above always throws, and this only ends the
                    // branch for the compiler.
                    throw null;
                }
                MainFragmentBinding mainFragmentBinding2 = mainFragment.binding;
                if (mainFragmentBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The snackbar is anchored to the view pager; -1 is the short duration.
                AppSnackbar.make(context, (ViewPager2) mainFragmentBinding2.viewPager, mainFragment.getString(R.string.no_selected), -1).show();
            } else {
                int code = MainFragment.ZERO_CODE;
                Context requireContext = mainFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AppHelpers.vibrate(requireContext, false);
                // The move dialog is started in the fragment's coroutine scope, so it does not
                // block this click.
                AlarmHelper.launch(c_2.u(mainFragment), null, 0, new ShowMoveToDialogContinuation(mainFragment, null), 3);
            }
            return true;
        }
        if (item.getItemId() == R.id.menu_delete) {
            IntRef intRef2 = new IntRef();
            // The count is loaded synchronously, as for move, before deciding whether to confirm.
            AlarmHelper.runBlocking(new CountSelectedTasksJob(intRef2, mainFragment, null));
            if (intRef2.element == 0) {
                Context context2 = mainFragment.context;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                MainFragmentBinding mainFragmentBinding4 = mainFragment.binding;
                if (mainFragmentBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppSnackbar.make(context2, (ViewPager2) mainFragmentBinding4.viewPager, mainFragment.getString(R.string.no_selected), -1).show();
            } else {
                int code = MainFragment.ZERO_CODE;
                Context requireContext2 = mainFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                // Delete vibrates with true, unlike move and mode start or end, which pass false.
                AppHelpers.vibrate(requireContext2, true);
                ThemeBottomSheet themeBottomSheet = new ThemeBottomSheet(mainFragment.requireContext());
                TextDialogBinding dialogBinding = TextDialogBinding.inflateMessage(mainFragment.getLayoutInflater());
                ((MaterialTextView) dialogBinding.titleView).setText(mainFragment.getString(R.string.dialog_delete_selected));
                ((MaterialTextView) dialogBinding.bodyView).setText(mainFragment.getString(R.string.dialog_delete_selected_message));
                ((MaterialButton) dialogBinding.actionButton).setText(mainFragment.getString(R.string.dialog_delete));
                ((MaterialButton) dialogBinding.actionButton).setOnClickListener(new BottomSheetClickListener(mainFragment, themeBottomSheet, 0));
                themeBottomSheet.setContentView(dialogBinding.getRoot());
                themeBottomSheet.show();
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionModeHandle mode, ActionMenu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionModeHandle mode, ActionMenu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MainFragment mainFragment = this.fragment;
        Context requireContext = mainFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        AppHelpers.vibrate(requireContext, false);
        int code = MainFragment.ZERO_CODE;
        // The view model keeps the mode so other code can finish or update it; it is cleared again
        // in onDestroyActionMode.
        mainFragment.getViewModel().actionMode = mode;
        // Blocks until the selection label is shown, before the menu is inflated.
        AlarmHelper.runBlocking(new ShowSelectionLabelJob(mainFragment, null));
        mode.getMenuInflater().inflate(R.menu.menu_contextual, menu);
        // Selection mode is set only after the menu exists.
        mainFragment.getViewModel().selectionMode.k(Boolean.TRUE);
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionModeHandle mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        MainFragment mainFragment = this.fragment;
        Context requireContext = mainFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        AppHelpers.vibrate(requireContext, false);
        int code = MainFragment.ZERO_CODE;
        // Cleared before the reload, so the reload runs with no action mode recorded.
        mainFragment.getViewModel().actionMode = null;
        // Reloads the tasks asynchronously once selection ends, to reflect any moves or deletes.
        AlarmHelper.launch(c_2.u(mainFragment), null, 0, new ReloadTasksJob(mainFragment, null), 3);
    }
}
