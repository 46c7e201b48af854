/*
 * Drives the contextual action bar shown while tasks are selected on the main screen. Creating the
 * mode stores it in the fragment's view model, shows the selection label and turns the selection
 * state on. Destroying the mode clears the stored mode and reloads the tasks. The move and delete
 * items first count the selected tasks by blocking on a coroutine. They then show a short snackbar
 * when nothing is selected, or else open the move dialog or a delete confirmation sheet.
 */
package app.task.jobs;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.LifecycleOwnerKt;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import databinding.FragmentMainBinding;
import dialogs.TextDialogBinding;
import helpers.AppHelpers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActionModeCallback implements ActionMode.Callback {
    public final MainFragment fragment;

    public MainActionModeCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        MainFragment mainFragment = this.fragment;
        // Both menu items follow the same shape: count synchronously, then act only when the count
        // is not zero.
        if (itemId == R.id.menu_move) {
            IntRef selectedCount = new IntRef();
            try {
                // runBlocking holds the calling thread until the count is loaded, so the branch
                // below sees the final value. If the wait is interrupted, the flag is restored and
                // the count stays at its initial 0, which leads to the nothing-selected snackbar.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> LoadSelectedCountContinuationKt.loadSelectedCount(mainFragment, selectedCount, c));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (selectedCount.element == 0) {
                // The fragment's context and binding fields are read directly and throw if they
                // were never set, unlike the requireContext call in the other branch.
                Context context = mainFragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                FragmentMainBinding binding = mainFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The snackbar is anchored to the view pager, for the short duration.
                Snackbar.make(context, binding.viewPager, mainFragment.getString(R.string.no_selected), Snackbar.LENGTH_SHORT).show();
            } else {
                Context requireContext = mainFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AppHelpers.clickFeedback(requireContext, false);
                // The move dialog is opened from a coroutine in the fragment's lifecycle scope, so
                // onActionItemClicked returns before the dialog appears.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ShowMoveToDialogContinuationKt.showMoveToDialog(mainFragment, c));
            }
            return true;
        }
        if (item.getItemId() == R.id.menu_delete) {
            IntRef selectedCount = new IntRef();
            try {
                // Delete uses its own counting job but the same zero check as move.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new LoadTaskCountJob(selectedCount, mainFragment).execute(c));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (selectedCount.element == 0) {
                Context context = mainFragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                FragmentMainBinding binding = mainFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Snackbar.make(context, binding.viewPager, mainFragment.getString(R.string.no_selected), Snackbar.LENGTH_SHORT).show();
            } else {
                Context requireContext = mainFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                AppHelpers.clickFeedback(requireContext, true);
                // The confirmation sheet reuses the shared text dialog layout. Its button listener
                // receives the fragment and the sheet itself, and nothing here deletes anything
                // until that button is tapped.
                BottomSheetDialog deleteSheet = new BottomSheetDialog(mainFragment.requireContext());
                TextDialogBinding dialogBinding = TextDialogBinding.inflate(mainFragment.getLayoutInflater());
                dialogBinding.title.setText(mainFragment.getString(R.string.dialog_delete_selected));
                dialogBinding.message.setText(mainFragment.getString(R.string.dialog_delete_selected_message));
                dialogBinding.button.setText(mainFragment.getString(R.string.dialog_delete));
                dialogBinding.button.setOnClickListener(new BottomSheetClickListener(mainFragment, deleteSheet, 0));
                deleteSheet.setContentView(dialogBinding.getRoot());
                deleteSheet.show();
            }
            return true;
        }
        // Returning false leaves any other menu item unhandled.
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        // False reports that the menu was not changed, since the menu is filled once in
        // onCreateActionMode.
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MainFragment mainFragment = this.fragment;
        Context requireContext = mainFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        AppHelpers.clickFeedback(requireContext, false);
        // Storing the mode lets code that holds only the view model reach this action mode until
        // onDestroyActionMode clears it.
        mainFragment.getViewModel().setActionMode(mode);
        try {
            // The selection label is shown synchronously, before the menu is inflated and the
            // method returns.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new ShowSelectionLabelJob(mainFragment).execute(c));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mode.getMenuInflater().inflate(R.menu.menu_contextual, menu);
        mainFragment.getViewModel().getSelectionModeState().setValue(Boolean.TRUE);
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        MainFragment mainFragment = this.fragment;
        Context requireContext = mainFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        AppHelpers.clickFeedback(requireContext, false);
        // Clearing the stored mode pairs with setActionMode in onCreateActionMode. The tasks are
        // then reloaded asynchronously in the lifecycle scope.
        mainFragment.getViewModel().setActionMode(null);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new ReloadTasksJob(mainFragment).execute(c));
    }
}
