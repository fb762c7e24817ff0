/*
 * Glide model loader for Uri models. It accepts only http and https schemes, builds a GlideUrl
 * from the Uri's string form, and passes loading to the wrapped urlLoader.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

import java.util.Collections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriModelLoader implements Codec {
    public static final Set SUPPORTED_SCHEMES;
    public final Codec urlLoader;

    static {
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    }

    public HttpUriModelLoader(Codec codec) {
        this.urlLoader = codec;
    }

    @Override
    public final boolean handles(Object model) {
        // The lookup is exact and case-sensitive, so "HTTP" is refused, and a Uri with no scheme
        // gives null, which the set never contains.
        return SUPPORTED_SCHEMES.contains(((Uri) model).getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, OptionsKey options) {
        return this.urlLoader.buildLoadData(new GlideUrl(((Uri) model).toString()), width, height, options);
    }
}
