package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Identity transform: returns the resource unchanged and adds nothing to the digest; share
 * INSTANCE.
 */
public final class NoOpTransformation implements ResourceTransform {
    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    @Override
    public final void updateDigest(MessageDigest digest) {
    }

    @Override
    public final SizedResource transform(Context context, SizedResource resource, int width, int height) {
        return resource;
    }
}
