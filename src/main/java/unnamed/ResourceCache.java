package unnamed;

import android.util.TypedValue;

/**
 * A TypedValue per thread to read resource values into.
 */
public final class ResourceCache {
    public static final ThreadLocal<TypedValue> sCache = new ThreadLocal<>();
    public static final ThreadLocal<TypedValue> tempValue = sCache;
    public static final ThreadLocal<TypedValue> threadLocal = sCache;
}
