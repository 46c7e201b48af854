// Adapter: e7.c_2 is Glide's DrawableTransitionOptions under the name the first commit calls it by;
// b is withCrossFade().
package e7;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class c_2 {
    private c_2() {}

    public static DrawableTransitionOptions b() { return DrawableTransitionOptions.withCrossFade(); }
}
