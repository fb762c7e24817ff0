/*
 * Runs the request on through source.proceed, then rebuilds the returned item with its body
 * wrapped in a DelegatingSource named by the request url's key and given the default CacheHolder.
 */
package unnamed;

public final class TaskFactory implements ItemConverter {
    @Override
    public TargetItem convert(SourceItem source) {
        TargetItem targetItem = source.proceed(source.request);

        TargetItemBuilder loader = targetItem.newBuilder();

        DelegatingSource delegatingSource = new DelegatingSource();

        String diskCacheKey =
                ((HashInput) source.request.url).key;

        delegatingSource.name = diskCacheKey;
        delegatingSource.cache =
                CacheHolder.defaultInstance;
        delegatingSource.source =
                targetItem.body;

        loader.body = delegatingSource;

        return loader.build();
    }
}
