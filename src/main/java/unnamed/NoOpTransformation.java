/*
 * Glide transformation that changes nothing: it adds no bytes to the disk cache key and returns
 * the resource it was given. The single shared INSTANCE is used.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class NoOpTransformation implements com.bumptech.glide.load.Transformation {
    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    /**
     * Writes nothing to the digest, so applying this transformation leaves the cache key
     * unchanged.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
    }

    /**
     * Ignores context, width and height, and returns the same resource object without allocating a
     * new one.
     */
    @Override
    public final com.bumptech.glide.load.engine.Resource transform(Context context, com.bumptech.glide.load.engine.Resource resource, int width, int height) {
        return resource;
    }
}
