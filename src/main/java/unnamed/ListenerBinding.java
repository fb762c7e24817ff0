/*
 * Pairs a listener with a ListenerRegistry and registers it during construction, so creating the
 * binding subscribes the listener.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ListenerBinding {

    public final ListenerRegistry registry;
    public vh1 listener;

    public ListenerBinding(@NonNull ListenerRegistry registry,
                    @NonNull vh1 listener) {
        this.registry = registry;
        this.listener = listener;
        registry.register(listener);
    }

}
