/*
 * One click listener class serves two sheets, and the type decides how the untyped fields are
 * cast. With type 0 it treats them as MainFragment, the move sheet's binding and a List; the click
 * gives feedback, dismisses the sheet and launches moveTasks. With any other type they are
 * ManageTaskListsFragment, TaskListDialogBinding and a TaskList; the click dismisses the sheet,
 * hides the keyboard and saves through TaskListSaver only if the trimmed name is non-empty. A
 * mismatched type and set of fields throws ClassCastException only when the button is clicked.
 */
package app.task.jobs;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.symelor.tasks.data.local.entity.TaskList;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.symelor.tasks.databinding.SheetDialogMovetoBinding;

import dialogbinding.TaskListDialogBinding;
import helpers.AppHelpers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

/**
 * Handles click events for task list dialog buttons.
 * @param fragment       Fragment owning the dialog.
 * @param dialog         BottomSheetDialog dismissed on click.
 * @param dialogBinding  The move sheet's binding (type 0) or the list-name sheet's binding.
 * @param list           TaskList or List of task lists used in the operation.
 * @param type           Defines click action: 0 = MainFragment action, any other value = ManageTaskListsFragment action.
 */
public final class TaskListDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;
    public final BottomSheetDialog dialog;
    /**
     * Held as Object so that one class can carry either binding type; onClick casts it according
     * to the type.
     */
    public final Object dialogBinding;
    /**
     * A List when the type is 0, otherwise a single TaskList.
     */
    public final Object list;

    public TaskListDialogClickListener(Fragment fragment, BottomSheetDialog dialog, Object dialogBinding, Object list, int type) {
        this.type = type;
        this.fragment = fragment;
        this.dialog = dialog;
        this.dialogBinding = dialogBinding;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            MainFragment fragment = (MainFragment) this.fragment;
            SheetDialogMovetoBinding binding = (SheetDialogMovetoBinding) dialogBinding;
            List list = (List) this.list;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            AppHelpers.clickFeedback(context, false);
            dialog.dismiss();
            // moveTasks gets the sheet's binding and the list after the sheet is dismissed, inside
            // the fragment's lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> MoveTasksContinuationKt.moveTasks(fragment, binding, list, c));
        } else {
            ManageTaskListsFragment fragment = (ManageTaskListsFragment) this.fragment;
            TaskListDialogBinding dialogBinding = (TaskListDialogBinding) this.dialogBinding;
            TaskList list = (TaskList) this.list;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(dialogBinding, "$dialogBinding");
            Context context = fragment.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            AppHelpers.clickFeedback(context, false);
            dialog.dismiss();
            // The keyboard is hidden before the entered title is read.
            fragment.hideKeyboard();
            String title = dialogBinding.etTitle.getText().toString();
            // Trims whitespace from both ends of the entered name
            int end = title.length() - 1;
            boolean startFound = false;
            int start = 0;
            // First start moves past leading chars; once a non-blank char is found, end moves back
            // over trailing ones. For "  ab " (end 4), start stops at 2, end drops to 3 and the
            // loop breaks, giving subSequence(2, 4) = "ab". For "   ", start reaches 3, past end
            // 2, so the result is empty.
            while (start <= end) {
                // A char counts as blank when its code is 32 (space) or lower, which includes
                // control characters such as tab and newline.
                boolean isBlank = Intrinsics.compare(title.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    end--;
                }
            }
            // A blank name closes the sheet without saving; TaskListSaver gets the binding, not
            // the trimmed text.
            if (title.subSequence(start, end + 1).toString().length() > 0) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskListSaver(list, fragment, dialogBinding, null));
            }
        }
    }
}
