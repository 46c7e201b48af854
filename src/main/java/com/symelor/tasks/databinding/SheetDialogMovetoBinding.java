/*
 * Keeps the move-to sheet's root, its move button, its radio group and its title as given to the
 * public constructor. The binding has no inflate or lookup of its own.
 */
package com.symelor.tasks.databinding;

import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/sheet_dialog_moveto.xml.
 */
public final class SheetDialogMovetoBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton btnMove;
    public final RadioGroup radioGroup;
    public final MaterialTextView tvDialogTitle;

    public SheetDialogMovetoBinding(
            LinearLayoutCompat root,
            MaterialButton btnMove,
            RadioGroup radioGroup,
            MaterialTextView tvDialogTitle) {
        // Stored as passed, with no null check, so a null argument surfaces only when a caller
        // uses that field.
        this.root = root;
        this.btnMove = btnMove;
        this.radioGroup = radioGroup;
        this.tvDialogTitle = tvDialogTitle;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
