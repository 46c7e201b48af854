/*
 * A click listener that dismisses its bottom sheet. Every branch does the same two things,
 * checking the dialog is not null and then calling dismiss, so the type only records which caller
 * created it.
 */
package app.task.jobs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles dismiss actions for dialogs when a button is clicked.
 * @param dialog The bottom sheet dialog instance to dismiss on click.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Any int is accepted; values 0 to 4 and all others lead to the same dismissal.
     */
    public final int type;
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            // Throws if the dialog is null; otherwise the dismiss call closes it.
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            dialog.dismiss();
        } else if (type == 1) {
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            dialog.dismiss();
        } else if (type == 2) {
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            dialog.dismiss();
        } else if (type == 3) {
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            dialog.dismiss();
        } else if (type == 4) {
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            dialog.dismiss();
        } else {
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            dialog.dismiss();
        }
    }
}
