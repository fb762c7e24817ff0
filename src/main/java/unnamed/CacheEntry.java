package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * An entry of a cache. In the icon cache it keeps an app's icon and title. In the table of
 * resources in use it weakly refers to a resource wrapper under its key; resource keeps the
 * wrapped resource so it can be released once the wrapper is collected.
 */
public final class CacheEntry extends WeakReference<Object> {
    public Bitmap icon;
    public CharSequence title;
    public final Object key;
    public boolean isCacheable;
    public Resource resource;

    public CacheEntry() {
        super(null);
        this.key = null;
    }

    public CacheEntry(DigestKey key, com.bumptech.glide.load.engine.Resource wrapper, ReferenceQueue queue) {
        super(wrapper, queue);
        this.key = key;
        this.isCacheable = true;
    }
}
