/*
 * Forwards onStart, onStop and onDestroy to each TrackedTarget in targets. The set is backed by a
 * WeakHashMap, so a target that nothing else references drops out without being removed. Each
 * callback iterates Utils.snapshot(targets) instead of the set itself.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements LifecycleObserver2 {
    public final Set targets = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        Iterator it2 = Utils.snapshot(this.targets).iterator();

        while (it2.hasNext()) {
            ((TrackedTarget) it2.next()).onDestroy();
        }

    }

    @Override
    public final void onStart() {
        Iterator it2 = Utils.snapshot(this.targets).iterator();

        while (it2.hasNext()) {
            ((TrackedTarget) it2.next()).onStart();
        }

    }

    @Override
    public final void onStop() {
        Iterator it2 = Utils.snapshot(this.targets).iterator();

        while (it2.hasNext()) {
            ((TrackedTarget) it2.next()).onStop();
        }

    }
}
