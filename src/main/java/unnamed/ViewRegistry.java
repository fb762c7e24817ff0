package unnamed;

import java.util.WeakHashMap;

/**
 * Views and the objects kept for them, held weakly by view.
 */
public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
    public static final WeakHashMap views = viewMap;
}
