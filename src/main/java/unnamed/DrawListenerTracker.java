package unnamed;

import java.util.HashSet;

/**
 * The draw listeners that wait for the next frame to start an animation (StartDrawListener).
 */
public final class DrawListenerTracker {
    public static final HashSet sListeners = new HashSet();
}
