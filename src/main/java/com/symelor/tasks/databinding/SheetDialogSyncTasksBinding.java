/*
 * Stores the sync sheet's LinearLayout root and its dismiss and Google buttons as given to the
 * public constructor, without inflating or looking anything up itself.
 */
package com.symelor.tasks.databinding;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/sheet_dialog_sync_tasks.xml.
 */
public final class SheetDialogSyncTasksBinding {
    public final LinearLayout root;
    public final MaterialButton btnDismiss;
    public final MaterialButton btnGoogle;

    public SheetDialogSyncTasksBinding(
            LinearLayout root,
            MaterialButton btnDismiss,
            MaterialButton btnGoogle) {
        this.root = root;
        this.btnDismiss = btnDismiss;
        this.btnGoogle = btnGoogle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
