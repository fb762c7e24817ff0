/*
 * A ViewModel whose MutableLiveData is built by LazyFactory on the first getState call and then
 * reused.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.LazyKt;

public class LazyStateHolder extends ViewModel {
    public final Lazy mLazyState = LazyKt.lazy(new LazyFactory(2));

    public final MutableLiveData getState() {
        return (MutableLiveData) this.mLazyState.getValue();
    }
}
