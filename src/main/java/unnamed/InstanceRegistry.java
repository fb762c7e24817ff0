/*
 * Every constructed instance adds itself to a static set, which keeps it reachable.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet INSTANCES = new HashSet();

    public InstanceRegistry() {
        INSTANCES.add(this);
    }
}
