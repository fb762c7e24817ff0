package unnamed;

import com.lib.request.Request;

import java.util.ArrayList;

/**
 * Hands the icon pack options of a request to the listener on the main thread; a failed request
 * falls back to the local options.
 */
public final class OptionsRequestCallback implements Request.Callback<Object> {
    public final IconPackManager manager;
    public final OptionsLoadedListener listener;

    public OptionsRequestCallback(IconPackManager manager, OptionsLoadedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onNodes(ArrayList<?> result) {
        manager.mainHandler.post(new TaskRunnable(26, listener, result));
    }

    @Override
    public final void onCachedNodes(ArrayList<?> cached) {
        manager.mainHandler.post(new TaskRunnable(26, listener, cached));
    }

    @Override
    public final void onRaw(String raw) {
        manager.parseDefaultData(raw, listener);
    }

    @Override
    public final void onError(Throwable t) {
        manager.loadLocalOptions(listener);
    }
}
