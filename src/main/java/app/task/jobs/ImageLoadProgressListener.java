package app.task.jobs;

import android.view.View;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.bindings.ThemeFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the loading indicator once an image has been loaded.
 * @param binding  ViewBinding holding UI elements including the progress bar.
 */
public final class ImageLoadProgressListener implements RequestListener<Drawable> {
    public final int type;
    public final ThemeFragmentBinding binding;

    /**
     * Every type value performs the same action, so type does not change behaviour.
     */
    public ImageLoadProgressListener(ThemeFragmentBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    /**
     * Hides the preview's progress indicator once the image is in.
     * View.GONE frees its layout space.
     */
    public void onResourceReady(Drawable resource, Object model, DataSource dataSource) {
        if (type == 0) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            binding.layoutPreview.progressIndicator.setVisibility(View.GONE);
        } else if (type == 1) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            binding.layoutPreview.progressIndicator.setVisibility(View.GONE);
        } else if (type == 2) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            binding.layoutPreview.progressIndicator.setVisibility(View.GONE);
        } else if (type == 3) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            binding.layoutPreview.progressIndicator.setVisibility(View.GONE);
        } else {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            binding.layoutPreview.progressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * This callback only forwards to onResourceReady; the target and isFirstResource arguments are
     * unused, and resource must be a Drawable.
     */
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (type == 0) {
            onResourceReady(resource, model, dataSource);
        } else if (type == 1) {
            onResourceReady(resource, model, dataSource);
        } else if (type == 2) {
            onResourceReady(resource, model, dataSource);
        } else if (type == 3) {
            onResourceReady(resource, model, dataSource);
        } else {
            onResourceReady(resource, model, dataSource);
        }
        // Glide goes on to show the image.
        return false;
    }

    /**
     * A preview that fails to load leaves the indicator as it is; Glide goes on to its error
     * handling.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
