/*
 * One click listener class serves several bottom-sheet buttons of MainFragment, and the action
 * fixed at construction picks what a click does. Most branches dismiss their own sheet first, then
 * either launch a coroutine on the fragment's lifecycle scope or build a follow-up confirmation
 * sheet. Those follow-up sheets wire their buttons to new instances of this class or to
 * DismissDialogClickListener, so the flows chain: action 1 leads to a sheet whose sign-out button
 * uses action 4, and action 2 leads to a sheet whose delete button uses action 5, which falls into
 * the last branch.
 */
package app.task.jobs;

import android.text.Spanned;
import android.graphics.Typeface;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.ListenerRegistration;
import databinding.FragmentMainBinding;
import helpers.AppHelpers;
import app.layouts.DeleteAccountDialogBinding;
import app.sheets.DeletingDataSheet;
import app.sheets.SignOutConfirmBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles click events for various actions in the fragment's bottom sheet.
 * @param bottomSheetDialog The bottom sheet dialog instance.
 * @param fragment          MainFragment.
 * @param action            Selects the action performed on click.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 each select their own branch in onClick; any other value takes the final
     * branch.
     */
    public final int action;
    public final BottomSheetDialog bottomSheetDialog;
    public final MainFragment fragment;

    /**
     * Both constructors set the same three fields and differ only in parameter order; the
     * confirmation sheets below use one each.
     */
    public BottomSheetClickListener(BottomSheetDialog dialog, MainFragment fragment, int action) {
        this.action = action;
        this.bottomSheetDialog = dialog;
        this.fragment = fragment;
    }

    public BottomSheetClickListener(MainFragment fragment, BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // Action 0 deletes the selected tasks, 1 opens the sign-out confirmation, 2 opens the delete-account
        // confirmation, 3 deletes tasks, 4 signs out, and any other value stops the listeners and
        // shows the progress dialog.
        if (action == 0) {
            // These checks throw if the fragment or dialog is null, before any view work starts.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
            // requireContext throws IllegalStateException when the fragment is not attached to a
            // context.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            AppHelpers.clickFeedback(context, false);
            // The sheet is dismissed before the delete job is launched, so it never stays open while
            // the job runs.
            bottomSheetDialog.dismiss();
            // The delete job runs in the fragment's lifecycle scope, so it is cancelled if that
            // lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteTasksContinuationKt.deleteTasks(fragment, continuation));
        } else if (action == 1) {
            Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            bottomSheetDialog.dismiss();
            // A second sheet is built only after the first is dismissed, so the two are never open
            // together.
            final BottomSheetDialog confirmDialog = new BottomSheetDialog(fragment.requireContext());
            View root = fragment.getLayoutInflater().inflate(R.layout.sheet_dialog_signout_confirm, null, false);
            // Tracks which view is missing when the layout is incomplete
            int missingId = R.id.btn_cancel;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_cancel);
            // Each view found moves missingId on to the next id to look up. If btn_cancel exists
            // but btn_sign_out does not, missingId is btn_sign_out when control falls through to
            // the throw below.
            if (cancelButton != null) {
                missingId = R.id.btn_sign_out;
                MaterialButton signOutButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_sign_out);
                if (signOutButton != null) {
                    SignOutConfirmBinding binding = new SignOutConfirmBinding((LinearLayoutCompat) root, cancelButton, signOutButton);
                    // Cancel only closes the confirmation sheet; nothing else changes.
                    cancelButton.setOnClickListener(new DismissDialogClickListener(confirmDialog, 1));
                    // Sign-out uses action 4 with the confirmation sheet, so that branch dismisses
                    // this sheet rather than the one closed above.
                    binding.btnSignOut.setOnClickListener(new BottomSheetClickListener(fragment, confirmDialog, 4));
                    confirmDialog.setContentView(binding.getRoot());
                    confirmDialog.show();
                    // Returning here skips the throw, which is reached only when a lookup fails.
                    return;
                }
            }
            // getResourceName returns the full package:type/entry name, so the exception message
            // names the exact view that is absent.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (action == 2) {
            Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            bottomSheetDialog.dismiss();
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            AppHelpers.clickFeedback(context, true);
            final BottomSheetDialog confirmDialog = new BottomSheetDialog(fragment.requireContext());
            View root = fragment.getLayoutInflater().inflate(R.layout.sheet_dialog_delete_account, null, false);
            // Tracks which view is missing when the layout is incomplete
            int missingId = R.id.btn_cancel;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_cancel);
            if (cancelButton != null) {
                // Five views are looked up in order: cancel, delete, input, confirmation text and
                // heading. The first one missing is the one named in the exception.
                missingId = R.id.btn_delete_data;
                MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_delete_data);
                if (deleteButton != null) {
                    missingId = R.id.et_confirm_delete;
                    TextInputEditText confirmInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.et_confirm_delete);
                    if (confirmInput != null) {
                        missingId = R.id.tv_confirm_delete;
                        MaterialTextView confirmText = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.tv_confirm_delete);
                        if (confirmText != null) {
                            missingId = R.id.tv_dialog_heading;
                            MaterialTextView heading = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.tv_dialog_heading);
                            if (heading != null) {
                                DeleteAccountDialogBinding binding = new DeleteAccountDialogBinding((LinearLayoutCompat) root, cancelButton, deleteButton, confirmInput, confirmText, heading);
                                SpannableStringBuilder oath = new SpannableStringBuilder(fragment.getString(R.string.delete_account_oath));
                                // The bold span covers characters 73 to 89 of the oath string,
                                // exclusive at both ends; if the translated text is
                                // shorter than 90 characters, setSpan throws.
                                oath.setSpan(new StyleSpan(Typeface.BOLD), 73, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                binding.tvConfirmDelete.setText(oath);
                                // The watcher enables btnDeleteData only while the typed text
                                // equals the delete_my_account string.
                                binding.etConfirmDelete.addTextChangedListener(new DeleteAccountTextWatcher(binding, fragment));
                                // Action 5 matches no other case, so a click on delete runs the
                                // final branch: it stops the listeners and shows the progress
                                // sheet.
                                binding.btnDeleteData.setOnClickListener(new BottomSheetClickListener(confirmDialog, fragment, 5));
                                // Cancel only dismisses the confirmation sheet.
                                binding.btnCancel.setOnClickListener(new DismissDialogClickListener(confirmDialog, 2));
                                confirmDialog.setContentView(binding.root);
                                confirmDialog.show();
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (action == 3) {
            Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            bottomSheetDialog.dismiss();
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            AppHelpers.clickFeedback(context, false);
            // A null binding throws UninitializedPropertyAccessException naming "binding";
            // otherwise the FAB is hidden before the job starts.
            FragmentMainBinding binding = fragment.binding;
            if (binding != null) {
                binding.fab.hide();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // launch returns without waiting for ClearCompletedTasksJob to finish, so refreshTasks
            // below need not run after the clearing is done.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClearCompletedTasksJob(fragment).execute(continuation));
            Context refreshContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(refreshContext, "requireContext(...)");
            AppHelpers.refreshTasks(refreshContext);
        } else if (action == 4) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
            // Store listeners are detached first, then Firebase signs the user out, and only then
            // does SignOutAction run.
            fragment.removeStoreListeners();
            SignOutAction signOutAction = new SignOutAction(fragment, 0);
            FirebaseAuth.getInstance().signOut();
            signOutAction.invoke();
            // This branch dismisses its sheet last, after the sign-out work, unlike the other
            // branches.
            bottomSheetDialog.dismiss();
        } else {
            Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            bottomSheetDialog.dismiss();
            // Each listener is removed only when one is registered; a null field is skipped.
            ListenerRegistration taskListsListener = fragment.taskListsListener;
            if (taskListsListener != null) {
                taskListsListener.remove();
            }
            ListenerRegistration tasksListener = fragment.tasksListener;
            if (tasksListener != null) {
                tasksListener.remove();
            }
            DeletingDataSheet progressDialogFragment = new DeletingDataSheet(fragment);
            // Not cancelable, so back press and outside touches do not close the progress sheet;
            // it is shown through the child fragment manager.
            progressDialogFragment.setCancelable(false);
            progressDialogFragment.show(fragment.getChildFragmentManager(), "tag");
        }
    }
}
