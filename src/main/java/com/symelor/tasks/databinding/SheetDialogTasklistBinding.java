/*
 * Inflates the list chooser sheet and finds its radio_group once. The binding adds no buttons
 * itself, so the group holds only what the layout declares until a caller fills it.
 */
package com.symelor.tasks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.symelor.tasks.R;

/**
 * View binding of sheet_dialog_tasklist: the widget's list chooser, one radio button per list.
 */
public final class SheetDialogTasklistBinding {
    private final LinearLayoutCompat rootView;
    public final RadioGroup radioGroup;

    private SheetDialogTasklistBinding(LinearLayoutCompat rootView) {
        this.rootView = rootView;
        radioGroup = rootView.findViewById(R.id.radio_group);
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with no parent and not attached, so the caller must set it as the
     * sheet's content.
     */
    public static SheetDialogTasklistBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.sheet_dialog_tasklist, null, false));
    }

    public static SheetDialogTasklistBinding bind(View rootView) {
        // A root that is not a LinearLayoutCompat throws ClassCastException.
        return new SheetDialogTasklistBinding((LinearLayoutCompat) rootView);
    }
}
