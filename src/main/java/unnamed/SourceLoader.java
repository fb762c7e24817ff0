/*
 * Holds one load's state: the data being loaded, the cached data, the helper with its disk cache
 * strategy and the original key. The callback is told when a fetch is ready, when it fails, or
 * when it must be rescheduled.
 */
package unnamed;

public final class SourceLoader {
    public interface FetchCallback {
        void reschedule();

        void onFetchReady(Object sourceKey, Object data, Fetcher fetcher, Object dataSource, Object originalKey);

        void onFetchFailed(Object originalKey, Exception exception, Fetcher fetcher, Object dataSource);
    }

    public static final class DecodeHelper {
        public CacheStrategy diskCacheStrategy;
    }

    public LoadData loadingData;
    public Object cachedData;
    public FetchCallback callback;
    public DecodeHelper helper;
    public Object originalKey;
}
