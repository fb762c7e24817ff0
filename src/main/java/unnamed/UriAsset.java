package unnamed;

import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * An image given by a content URI. Decoding and cropping run on decodeExecutor.
 */
public final class UriAsset {
    public static final Executor decodeExecutor = Executors.newSingleThreadExecutor();

    public final Uri uri;

    public UriAsset(Uri uri) {
        this.uri = uri;
    }
}
