package unnamed;

import com.lib.request.Request;

import java.util.ArrayList;

/**
 * Hands the themed-icon lists from the server, and those stored from an earlier request, to the
 * sections observing the view model's options event.
 */
public final class ThemedIconCallback implements Request.Callback<Object> {
    public final ViewModelHolder viewModelHolder;

    public ThemedIconCallback(ViewModelHolder viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final void onNodes(ArrayList<?> result) {
        ((MutableLiveEvent) viewModelHolder.optionsEvent.getValue()).postValue(result);
    }

    @Override
    public final void onCachedNodes(ArrayList<?> cached) {
        ((MutableLiveEvent) viewModelHolder.optionsEvent.getValue()).postValue(cached);
    }

    @Override
    public final void onRaw(String raw) {
    }

    @Override
    public final void onError(Throwable t) {
    }
}
