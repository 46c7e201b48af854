/*
 * Holds the delete-account sheet's views as final fields, so the dialog code reaches its two
 * buttons, the confirmation input and the texts without looking them up again. It does no lookup
 * itself: whoever creates it finds each view and passes it in.
 */
package app.layouts;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/sheet_dialog_delete_account.xml.
 */
public final class DeleteAccountDialogBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton btnCancel;
    public final MaterialButton btnDeleteData;
    public final TextInputEditText etConfirmDelete;
    public final MaterialTextView tvConfirmDelete;
    public final MaterialTextView tvDialogHeading;

    /**
     * Each view is stored as passed, with no check, so a view that was not found only shows up
     * later, when code using that field fails.
     */
    public DeleteAccountDialogBinding(
            LinearLayoutCompat root,
            MaterialButton btnCancel,
            MaterialButton btnDeleteData,
            TextInputEditText etConfirmDelete,
            MaterialTextView tvConfirmDelete,
            MaterialTextView tvDialogHeading) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnDeleteData = btnDeleteData;
        this.etConfirmDelete = etConfirmDelete;
        this.tvConfirmDelete = tvConfirmDelete;
        this.tvDialogHeading = tvDialogHeading;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
