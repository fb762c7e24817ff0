/*
 * Supplies an untyped collection of observers to whoever asks for it.
 */
package unnamed;

import java.util.Collection;

public interface PackageListener {
    Collection getObservers();
}
