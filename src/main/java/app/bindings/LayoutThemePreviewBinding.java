package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.symelor.tasks.R;

/**
 * View binding of layout_theme_preview: the preview image of a theme and the progress indicator
 * shown while it loads.
 */
public final class LayoutThemePreviewBinding {
    private final FrameLayout rootView;
    public final ImageView ivPreview;
    public final CircularProgressIndicator progressIndicator;

    private LayoutThemePreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // These ids must exist under rootView, or the fields hold null.
        ivPreview = rootView.findViewById(R.id.iv_preview);
        progressIndicator = rootView.findViewById(R.id.progress_indicator);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutThemePreviewBinding bind(View rootView) {
        // The cast throws if the layout's root is not a FrameLayout.
        return new LayoutThemePreviewBinding((FrameLayout) rootView);
    }
}
