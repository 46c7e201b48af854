package app.task.jobs;

import android.graphics.drawable.Drawable;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.bindings.ThemeFragmentBinding;
import app.layouts.DeleteAccountDialogBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the loading indicator once an image has been loaded.
 * @param binding  ViewBinding holding UI elements including the progress bar.
 */
public final class ImageLoadProgressListener implements j7.e_2 {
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
     * Although the field is named tvConfirmDelete, the view is cast to a progress indicator.
     * Visibility 8 is View.GONE, which frees its layout space.
     */
    public void onResourceReady(Drawable resource, Object model, u6.a_2 dataSource) {
        if (type == 0) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            ((CircularProgressIndicator) ((DeleteAccountDialogBinding) binding.includedLayout).tvConfirmDelete).setVisibility(8);
        } else if (type == 1) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            ((CircularProgressIndicator) ((DeleteAccountDialogBinding) binding.includedLayout).tvConfirmDelete).setVisibility(8);
        } else if (type == 2) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            ((CircularProgressIndicator) ((DeleteAccountDialogBinding) binding.includedLayout).tvConfirmDelete).setVisibility(8);
        } else if (type == 3) {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            ((CircularProgressIndicator) ((DeleteAccountDialogBinding) binding.includedLayout).tvConfirmDelete).setVisibility(8);
        } else {
            Intrinsics.checkNotNullParameter(model, "model");
            Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            ((CircularProgressIndicator) ((DeleteAccountDialogBinding) binding.includedLayout).tvConfirmDelete).setVisibility(8);
        }
    }

    /**
     * This callback only forwards to onResourceReady; the target and isFirstResource arguments are
     * unused, and resource must be a Drawable.
     */
    public void b(Object resource, Object model, k7.e_2 target, u6.a_2 dataSource, boolean isFirstResource) {
        if (type == 0) {
            onResourceReady((Drawable) resource, model, dataSource);
        } else if (type == 1) {
            onResourceReady((Drawable) resource, model, dataSource);
        } else if (type == 2) {
            onResourceReady((Drawable) resource, model, dataSource);
        } else if (type == 3) {
            onResourceReady((Drawable) resource, model, dataSource);
        } else {
            onResourceReady((Drawable) resource, model, dataSource);
        }
    }
}
