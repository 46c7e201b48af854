/*
 * Keeps the sign-out sheet's root and its two buttons together, taking views that its creator has
 * already found rather than finding them itself.
 */
package app.sheets;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/sheet_dialog_signout_confirm.xml.
 */
public final class SignOutConfirmBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton btnCancel;
    public final MaterialButton btnSignOut;

    /**
     * Views are stored as given; nothing here checks that they are present.
     */
    public SignOutConfirmBinding(
            LinearLayoutCompat root,
            MaterialButton btnCancel,
            MaterialButton btnSignOut) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnSignOut = btnSignOut;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
