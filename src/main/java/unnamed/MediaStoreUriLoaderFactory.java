/*
 * Builds Uri loading work for media store content. handles accepts a model only on API 29 and
 * above, and only when ActivityScopes.isMediaStoreUri approves it. For an accepted Uri,
 * buildLoadData pairs a DataKey for that Uri with a UriFetcher. The fetcher is given both loader
 * factories, the requested width and height, the options and the target data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Handles media store {@link android.net.Uri Uris} on API 29 and above.
 */
public final class MediaStoreUriLoaderFactory implements Codec {
    public final Class dataClass;
    public final Context context;
    public final Codec primaryLoaderFactory;
    public final Codec fallbackLoaderFactory;

    public MediaStoreUriLoaderFactory(
            Context context,
            Codec LoaderFactory,
            Codec fallbackLoaderFactory,
            Class dataClass) {
        // Only the application context is kept, so the factory does not hold on to a shorter-lived
        // context such as an Activity passed in by the caller.
        this.context = context.getApplicationContext();
        this.primaryLoaderFactory = LoaderFactory;
        this.fallbackLoaderFactory = fallbackLoaderFactory;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        // Every model must be a Uri; any other object throws ClassCastException here, before the
        // API level is checked.
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && ActivityScopes.isMediaStoreUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, OptionsKey options) {
        Uri uri = (Uri) model;
        DataKey LoadKey = new DataKey(uri);
        UriFetcher UriFetcher =
                new UriFetcher(
                        context,
                        primaryLoaderFactory,
                        fallbackLoaderFactory,
                        uri,
                        width,
                        height,
                        options,
                        dataClass);
        return new LoadData(LoadKey, UriFetcher);
    }
}
