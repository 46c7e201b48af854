// Adapter: w6.p_2 is Glide's DiskCacheStrategy under the name the first commit calls it by; a is
// DiskCacheStrategy.ALL.
package w6;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class p_2 {
    private p_2() {}

    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
