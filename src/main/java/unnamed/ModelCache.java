/*
 * Holds one shared, initially empty HashMap in a static field.
 */
package unnamed;

import java.util.HashMap;

public abstract class ModelCache
{

    public static final HashMap modelCache = new HashMap(0);
}
