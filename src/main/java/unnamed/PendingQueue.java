/*
 * Requests sit in a weakly keyed set and drop out once unreachable elsewhere; beside them are a
 * ready list and a flushing flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;

public final class PendingQueue {
    public final Set requests = Collections.newSetFromMap(new WeakHashMap());
    public final ArrayList ready = new ArrayList();
    public boolean flushing;
}
