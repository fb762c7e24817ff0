package unnamed;

public final class ViewStateHolder {
    public final DiskCacheProvider cacheProvider;
    public final ViewHolderFactory viewFactory;

    public ViewStateHolder(DiskCacheProvider cacheProvider, ViewHolderFactory viewFactory) {
        this.cacheProvider = cacheProvider;
        this.viewFactory = viewFactory;
    }
}
