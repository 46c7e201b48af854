/*
 * Holds the light preview widget's FrameLayout root and its widget_base image, looked up once by
 * id when bind is handed a view that is already inflated within the configure screen.
 */
package com.symelor.tasks.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.symelor.tasks.R;

/**
 * View binding of layout_widget_preview_light: the light widget drawn over the wallpaper preview.
 */
public final class LayoutWidgetPreviewLightBinding {
    private final FrameLayout rootView;
    public final ImageView widgetBase;

    private LayoutWidgetPreviewLightBinding(FrameLayout rootView) {
        this.rootView = rootView;
        widgetBase = rootView.findViewById(R.id.widget_base);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A view that is not a FrameLayout throws ClassCastException; a null view fails in the
     * constructor's lookup.
     */
    public static LayoutWidgetPreviewLightBinding bind(View rootView) {
        return new LayoutWidgetPreviewLightBinding((FrameLayout) rootView);
    }
}
