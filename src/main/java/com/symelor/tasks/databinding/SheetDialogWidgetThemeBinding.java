/*
 * Inflates the widget theme sheet and finds its light, dark and system radio buttons once by id.
 * Through these fields the caller reads and sets the chosen theme without searching the view tree
 * again.
 */
package com.symelor.tasks.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.symelor.tasks.R;

/**
 * View binding of sheet_dialog_widget_theme: the light, dark and system widget themes.
 */
public final class SheetDialogWidgetThemeBinding {
    private final LinearLayoutCompat rootView;
    public final MaterialRadioButton radioLight;
    public final MaterialRadioButton radioDark;
    public final MaterialRadioButton radioSystem;

    private SheetDialogWidgetThemeBinding(LinearLayoutCompat rootView) {
        this.rootView = rootView;
        // findViewById returns null for a missing id, so a layout lacking one of these buttons
        // leaves its field null rather than failing here.
        radioLight = rootView.findViewById(R.id.radio_light);
        radioDark = rootView.findViewById(R.id.radio_dark);
        radioSystem = rootView.findViewById(R.id.radio_system);
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static SheetDialogWidgetThemeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.sheet_dialog_widget_theme, null, false));
    }

    /**
     * The given view has to be the sheet's LinearLayoutCompat root; any other type throws
     * ClassCastException.
     */
    public static SheetDialogWidgetThemeBinding bind(View rootView) {
        return new SheetDialogWidgetThemeBinding((LinearLayoutCompat) rootView);
    }
}
