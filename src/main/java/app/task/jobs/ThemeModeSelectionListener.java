/*
 * A toggle-group listener for ThemeFragment that maps the checked button to theme mode 0, 1 or 2.
 * It stores the mode in fragment.themeMode and redraws the preview with the fragment's current
 * theme and that mode.
 */
package app.task.jobs;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.symelor.tasks.ui.fragments.ThemeFragment;

import app.bindings.ThemeFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Responds to changes in the theme mode selection,
 * updating theme mode and refreshing the UI preview accordingly.
 */
public final class ThemeModeSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ThemeFragment fragment;

    public ThemeModeSelectionListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ThemeFragmentBinding binding = fragment.binding;
        // A null binding throws UninitializedPropertyAccessException naming "binding" before any
        // button is compared.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each case needs both the id match and the button's own checked state, so an uncheck
        // event changes nothing. A checkedId matching none of the three buttons also leaves the
        // mode unchanged.
        if (checkedId == binding.firstModeButton.getId() &&
                fragment.binding.firstModeButton.isChecked()) {
            // The mode is stored before the preview is redrawn, so the preview and the field
            // agree.
            fragment.themeMode = 0;
            fragment.updatePreview(fragment.theme, 0);
        } else if (checkedId == fragment.binding.secondModeButton.getId() &&
                fragment.binding.secondModeButton.isChecked() == true) {
            fragment.themeMode = 1;
            fragment.updatePreview(fragment.theme, 1);
        } else if (checkedId == fragment.binding.thirdModeButton.getId() &&
                fragment.binding.thirdModeButton.isChecked() == true) {
            fragment.themeMode = 2;
            fragment.updatePreview(fragment.theme, 2);
        }
    }
}
