package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A live value made on first use.
 */
public final class ColorStateHolder {
    public final Lazy mLazyState = LazyKt.lazy(MutableLiveData::new);

    public final MutableLiveData getState() {
        return (MutableLiveData) mLazyState.getValue();
    }
}
