/*
 * Builds the theme screen's view references once, by finding each id under the root, and keeps
 * them as final fields. Callers either inflate the layout through inflate, which hands the new
 * root to bind, or bind a root they already hold. The preview frame gets its own
 * LayoutThemePreviewBinding, so its image and progress indicator are reached through
 * layoutPreview.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.symelor.tasks.R;

/**
 * View binding of fragment_theme: the preview of the chosen theme, the light / dark / system mode
 * buttons and the apply button.
 */
public final class ThemeFragmentBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final LayoutThemePreviewBinding layoutPreview;
    public final MaterialButtonToggleGroup toggleThemeMode;
    public final MaterialButton firstModeButton;
    public final MaterialButton secondModeButton;
    public final MaterialButton thirdModeButton;
    public final MaterialButton btnApply;

    private ThemeFragmentBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        // The preview is an inner frame, so it is found here and bound separately rather than
        // field by field.
        layoutPreview = LayoutThemePreviewBinding.bind(rootView.findViewById(R.id.layout_preview));
        toggleThemeMode = rootView.findViewById(R.id.toggle_theme_mode);
        firstModeButton = rootView.findViewById(R.id.first_mode_button);
        secondModeButton = rootView.findViewById(R.id.second_mode_button);
        thirdModeButton = rootView.findViewById(R.id.third_mode_button);
        btnApply = rootView.findViewById(R.id.btn_apply);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ThemeFragmentBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is not attached, and layout params from a parent are
        // not applied until the caller adds the view somewhere.
        return bind(inflater.inflate(R.layout.fragment_theme, null, false));
    }

    public static ThemeFragmentBinding bind(View rootView) {
        // The cast requires the layout's root to be a CoordinatorLayout; any other root type
        // throws ClassCastException.
        return new ThemeFragmentBinding((CoordinatorLayout) rootView);
    }
}
