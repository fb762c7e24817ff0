package unnamed;

/**
 * What a model loader hands the source loader for one model: the key the data is cached under
 * and the fetcher that loads it.
 */
public final class LoadData {
    public final Object sourceKey;
    public final Fetcher fetcher;

    public LoadData(Object sourceKey, Fetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
