/*
 * Pairs a fixed HolderSource with two volatile cache slots whose writes are visible across
 * threads.
 */
package unnamed;

public final class CachedHolder {
    public final HolderSource provider;
    public volatile LauncherHelper cachedSecondary;
    public volatile ViewHolderFactory cachedPrimary;

    public CachedHolder(HolderSource provider) {
        this.provider = provider;
    }
}
