package unnamed;

import java.util.ArrayList;

/**
 * Callbacks registered under one lock, with a flag set once they have been dispatched.
 */
public final class CallbackRegistry {
    public final Object lock = new Object();
    public final ArrayList<Object> callbacks = new ArrayList<>();
    public boolean dispatched;
}
