/*
 * Builds one disk cache per provider on first use with double-checked locking on a volatile field:
 * the first caller creates it inside synchronized(this), and later callers return the stored
 * instance without taking the lock. The location and size come from the CacheFactory, whose
 * contextHolder payload must be a Context.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class DiskCacheProvider {

    public final CacheFactory cacheConfig;
    /**
     * Volatile, so the unlocked null check sees a fully built cache once another thread has stored
     * it.
     */
    public volatile DiskCache diskCache;

    public DiskCacheProvider(CacheFactory cacheConfig)
    {
        this.cacheConfig = cacheConfig;
    }

    /**
     * Lazily creates the disk cache in the "image_manager_disk_cache" folder of the cache
     * directory, falling back to a placeholder cache when the folder is not usable.
     */
    public final DiskCache getDiskCache()
    {
        if (this.diskCache == null)
        {
            synchronized (this)
            {
                // Checked again under the lock so two threads that both saw null create only one
                // cache.
                if (this.diskCache == null)
                {
                    CacheFactory factory = this.cacheConfig;
                    File cacheDir = ((Context) ((ContextHolder) factory.contextHolder).payload).getCacheDir();
                    File diskLruCacheDirectory;
                    if (cacheDir == null)
                    {
                        diskLruCacheDirectory = null;
                    }
                    else
                    {
                        diskLruCacheDirectory = new File(cacheDir, "image_manager_disk_cache");
                    }
                    DiskCache result;
                    // mkdirs returns false for a folder that already exists, hence the exists and
                    // isDirectory check; a plain file at that path fails both and leads to the
                    // fallback.
                    if (diskLruCacheDirectory != null && (diskLruCacheDirectory.mkdirs() || diskLruCacheDirectory.exists() && diskLruCacheDirectory.isDirectory()))
                    {
                        result = new DiskLruCacheWrapper(diskLruCacheDirectory, factory.cacheSize);
                    }
                    else
                    {
                        result = null;
                    }
                    this.diskCache = result;
                }
                // The fallback is stored inside the lock, so the method never returns null.
                if (this.diskCache == null)
                {
                    this.diskCache = new ByteStringUtil(26);
                }
            }
        }
        return this.diskCache;
    }
}
