package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public class LazyStateHolder extends StateHolder {
    /**
     * Built on first access; every later call returns the same instance.
     */
    public final Lazy mLazyState = LazyKt.lazy(new LazyFactory(2));

    public final MutableLiveEvent getState() {
        return (MutableLiveEvent) this.mLazyState.getValue();
    }
}
