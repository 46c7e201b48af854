/*
 * Finds the widget configure screen's views by id once under a CoordinatorLayout root and keeps
 * them as fields, so the screen's code reaches each view without searching again. The two preview
 * widgets get nested bindings built from their own root views. Any other field whose id the layout
 * lacks is left null rather than failing.
 */
package com.symelor.tasks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of activity_app_widget_configure: the widget preview over the wallpaper and the
 * list, theme and opacity settings of one widget.
 */
public final class ActivityAppWidgetConfigureBinding {
    /**
     * Kept private and reached only through getRoot.
     */
    private final CoordinatorLayout rootView;
    public final ImageView previewBackground;
    public final LayoutWidgetPreviewLightBinding widgetLight;
    public final LayoutWidgetPreviewDarkBinding widgetDark;
    public final LinearLayout layoutPermission;
    public final LinearLayout layoutTaskList;
    public final MaterialTextView tvTaskList;
    public final LinearLayout layoutWidgetTheme;
    public final MaterialTextView tvWidgetTheme;
    public final MaterialTextView alphaText;
    public final Slider sliderOpacity;
    public final MaterialButton btnDeploy;
    public final FrameLayout adContainer;
    public final ImageView adPlaceholder;

    private ActivityAppWidgetConfigureBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        previewBackground = rootView.findViewById(R.id.preview_background);
        // Each preview binding looks up widget_base inside its own root, so a layout missing
        // widget_light or widget_dark throws NullPointerException here instead of leaving the
        // field null.
        widgetLight = LayoutWidgetPreviewLightBinding.bind(rootView.findViewById(R.id.widget_light));
        widgetDark = LayoutWidgetPreviewDarkBinding.bind(rootView.findViewById(R.id.widget_dark));
        layoutPermission = rootView.findViewById(R.id.layout_permission);
        layoutTaskList = rootView.findViewById(R.id.layout_task_list);
        tvTaskList = rootView.findViewById(R.id.tv_task_list);
        layoutWidgetTheme = rootView.findViewById(R.id.layout_widget_theme);
        tvWidgetTheme = rootView.findViewById(R.id.tv_widget_theme);
        alphaText = rootView.findViewById(R.id.alpha_text);
        sliderOpacity = rootView.findViewById(R.id.slider_opacity);
        btnDeploy = rootView.findViewById(R.id.btn_deploy);
        adContainer = rootView.findViewById(R.id.ad_container);
        adPlaceholder = rootView.findViewById(R.id.ad_placeholder);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityAppWidgetConfigureBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the caller must add the root
        // itself, for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_app_widget_configure, null, false));
    }

    public static ActivityAppWidgetConfigureBinding bind(View rootView) {
        // A root that is not a CoordinatorLayout throws ClassCastException here.
        return new ActivityAppWidgetConfigureBinding((CoordinatorLayout) rootView);
    }
}
