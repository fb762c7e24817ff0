/*
 * Decides, for each data source, whether data fetched from it may be cached.
 */
package unnamed;

public abstract class CacheStrategy {
    public abstract boolean isDataCacheable(Object dataSource);
}
