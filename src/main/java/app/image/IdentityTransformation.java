/*
 * Glide Transformation that leaves every resource as it is: transform returns the same Resource
 * whatever the size, and updateDiskCacheKey adds nothing to the digest. INSTANCE is one shared
 * object.
 */
package app.image;

import com.bumptech.glide.f_2;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation implements Transformation
{
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final Resource transform(f_2 glideContext, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {}
}
