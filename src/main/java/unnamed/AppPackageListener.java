/*
 * Exposes a collection of observers to whoever holds the listener.
 */
package unnamed;

import java.util.Collection;

public interface AppPackageListener {
    Collection getObservers();
}
