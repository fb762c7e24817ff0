package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Activity-scoped view model shared by the customization sections. optionsEvent is created on first
 * use and carries the option lists that the sections observe.
 */
public final class ViewModelHolder extends ViewModel {
    public final Lazy optionsEvent = LazyKt.lazy(MutableLiveEvent::new);
}
