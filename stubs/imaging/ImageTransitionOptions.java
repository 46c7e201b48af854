// Adapter: imaging.ImageTransitionOptions is Glide's DrawableTransitionOptions under the name the
// first commit calls it by; create is withCrossFade().
package imaging;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class ImageTransitionOptions {
    private ImageTransitionOptions() {}

    public static DrawableTransitionOptions create() { return DrawableTransitionOptions.withCrossFade(); }
}
