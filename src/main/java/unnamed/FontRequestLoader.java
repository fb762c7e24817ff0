/*
 * Loads a Typeface synchronously for a list of font requests, using a process-wide cache keyed by
 * a string built from the requests and the style. On a cache miss it queries the font provider,
 * folds the query status and the per-font result codes into one status, and builds the Typeface.
 * Only a non-null success is cached. The result carries either the Typeface or a code: -1 when the
 * provider package is not found, -2 or -3 for query errors, 1 when no fonts came back, or the
 * first non-zero per-font code, with negatives mapped to -3.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontRequestLoader {
    public static final LruMemoryCache cache;
    public static final CompactMap pendingRequests;
    public static final Object lock;
    public static final ThreadPoolExecutor executor;

    static {
        cache = new LruMemoryCache(16);
        // At most one worker thread. With allowCoreThreadTimeOut, an idle worker ends after 10
        // seconds, and the unbounded deque queues tasks instead of rejecting them.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new WorkerThreadFactory(1));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new CompactMap(0);
    }

    /**
     * Example: identifiers "a" and "b" with style 1 give "a-1;b-1"; an empty list gives "".
     */
    public static String buildCacheKey(List requests, int style) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < requests.size()) {
            builder.append(((FontRequestSpec) requests.get(i)).identifier);
            builder.append("-");
            builder.append(style);
            int last = requests.size() - 1;
            if (i < last) {
                builder.append(";");
            }
            i++;
        }
        return builder.toString();
    }

    public static FontLoadResult loadTypeface(String key, Context context, List requests, int style) {
        LruMemoryCache cache = FontRequestLoader.cache;
        ColorUtils.beginTraceSection("getFontSync");
        try {
            // A hit skips the provider query entirely.
            Typeface cached = (Typeface) cache.get(key);

            if (cached != null) {
                return new FontLoadResult(cached);
            }

            FontQueryResult family;

            try {
                family = FontProviderQuery.query(context, requests);
            } catch (PackageManager.NameNotFoundException unused) {
                return new FontLoadResult(-1);
            }

            int statusCode = family.statusCode;

            // 0 means every font is usable; otherwise the first failing result code, or -2/-3 for query errors
            int status;
            // A query status of 1 maps to -2, and any other non-zero status maps to -3.
            if (statusCode != 0) {
                if (statusCode != 1) {
                    status = -3;
                } else {
                    status = -2;
                }
            } else {
                FontFileInfo[] fonts = (FontFileInfo[]) family.fonts.get(0);

                if (fonts != null && fonts.length != 0) {
                    status = 0;

                    // Only the first family is checked. For example, codes {0, 2, 0} give status 2
                    // and codes {0, -5} give -3.
                    for (int i = 0; i < fonts.length; i++) {
                        int resultCode = fonts[i].resultCode;
                        if (resultCode != 0) {
                            if (resultCode < 0) {
                                status = -3;
                            } else {
                                status = resultCode;
                            }
                            break;
                        }
                    }
                } else {
                    status = 1;
                }
            }

            if (status != 0) {
                return new FontLoadResult(status);
            } else {
                Typeface typeface;
                // The fallback call, which uses every family, needs API 29; older releases use
                // only the first family even when more were returned.
                if (family.fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                    ColorUtils.beginTraceSection("TypefaceCompat.createFromFontInfoWithFallback");

                    try {
                        typeface = TypefaceFactory.impl.createFromFontInfoWithFallback(context, family.fonts, style);
                    } finally {
                        Trace.endSection();
                    }
                }
                else {
                    FontFileInfo[] fonts = (FontFileInfo[]) family.fonts.get(0);
                    ColorUtils.beginTraceSection("TypefaceCompat.createFromFontInfo");

                    try {
                        typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, style);
                    } finally {
                        Trace.endSection();
                    }
                }
                // Failures are not cached, so the next call queries the provider again.
                if (typeface != null) {
                    cache.put(key, typeface);
                    return new FontLoadResult(typeface);
                }
                return new FontLoadResult(-3);
            }
        } finally {
            // Closes the getFontSync section opened before the try; each inner section is closed
            // by its own finally block.
            Trace.endSection();
        }
    }
}
