/*
 * Handles two clicks on the list management screen, chosen by the type given at construction. Type
 * 0 opens a bottom sheet for naming and creating a new task list. Any other type opens the link
 * stored in a string resource with a view intent.
 */
package app.task.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment;

import app.tasks.callbacks.TaskClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import dialogbinding.TaskListDialogBinding;
import helpers.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ManageListsClickListener implements View.OnClickListener {
    public final int type;
    public final ManageTaskListsFragment fragment;

    public ManageListsClickListener(int type, ManageTaskListsFragment manageTaskListsFragment) {
        this.type = type;
        this.fragment = manageTaskListsFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ManageTaskListsFragment manageTaskListsFragment = this.fragment;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(manageTaskListsFragment, "this$0");
                Context context = manageTaskListsFragment.context;
                // The fragment's context field must be set by the time of the click. If it is
                // null, the listener throws instead of opening the sheet.
                if (context != null) {
                    AppHelpers.clickFeedback(context, false);
                    BottomSheetDialog createListSheet = new BottomSheetDialog(manageTaskListsFragment.requireContext());
                    TaskListDialogBinding dialogBinding = TaskListDialogBinding.inflate(manageTaskListsFragment.getLayoutInflater());
                    dialogBinding.title.setText(manageTaskListsFragment.getString(R.string.create_list));
                    dialogBinding.etTitle.requestFocusFromTouch();
                    dialogBinding.button.setText(manageTaskListsFragment.getString(R.string.dialog_create));
                    // The button's listener receives the fragment, the sheet and the binding.
                    // Opening the sheet creates nothing; that happens only when the button is
                    // tapped.
                    dialogBinding.button.setOnClickListener(new TaskClickListener(manageTaskListsFragment, createListSheet, dialogBinding, 3));
                    createListSheet.setContentView(dialogBinding.getRoot());
                    createListSheet.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(manageTaskListsFragment, "this$0");
                // The link comes from resources, so changing the target needs no code change. The
                // new-task flag lets the viewing app start in its own task.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(manageTaskListsFragment.getString(R.string.house_ad_link)));
                // FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                manageTaskListsFragment.startActivity(intent);
                return;
        }
    }
}
