/*
 * Static state shared across the whole process: a synchronized map, a default ErrorHelper built
 * with 0, and a settable ImageTransform.
 */
package unnamed;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

public abstract class CacheHolder {
    public static final Map cache = Collections.synchronizedMap(new HashMap<>());
    public static final ErrorHelper defaultInstance = new ErrorHelper(0);
    public static ImageTransform sharedInstance;
}
