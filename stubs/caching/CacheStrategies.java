// Adapter: caching.CacheStrategies is Glide's DiskCacheStrategy under the name the first commit calls
// it by; DEFAULT is DiskCacheStrategy.ALL.
package caching;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CacheStrategies {
    private CacheStrategies() {}

    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.ALL;
}
