/*
 * Forwards a change to the wrapped observer only when the source's version differs from the last
 * one forwarded, so repeated deliveries of one version reach it once.
 */
package unnamed;

public final class VersionedObserver implements qu1 {

    /**
     * Starts at -1, so the first call forwards unless the source's version is also -1.
     */
    public int lastVersion = -1;
    public final qu1 observer;
    public final EventPoster source;

    public VersionedObserver(EventPoster liveData, qu1 observer) {
        this.source = liveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object t) {
        int v = this.lastVersion;
        int i = this.source.version;
        if (v != i) {
            this.lastVersion = i;
            this.observer.onChanged(t);
        }
    }
}
