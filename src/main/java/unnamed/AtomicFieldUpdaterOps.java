/*
 * Wraps five caller-supplied reflective field updaters in compare-and-set retry loops and ordered
 * writes on FutureState and WaiterNode objects. The three CAS helpers share one pattern: try
 * compareAndSet, and if it fails, retry only while the field still reads as the expected value. So
 * false means the helper saw a different value, set by another writer. The two lazy setters store
 * through their updater with an ordered write instead of a full volatile write.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaterOps extends ListUtils {

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater itemUpdater;

    /**
     * All five parameters have the same raw type, so a swapped argument is not caught at compile
     * time. It only shows up when an updater is used on an object or value of the wrong type.
     */
    public AtomicFieldUpdaterOps(AtomicReferenceFieldUpdater likely, AtomicReferenceFieldUpdater nextAtomicFieldUpdater, AtomicReferenceFieldUpdater headAtomicFieldUpdater, AtomicReferenceFieldUpdater stateAtomicFieldUpdater, AtomicReferenceFieldUpdater itemAtomicFieldUpdater) {
        this.threadUpdater = likely;
        this.nextUpdater = nextAtomicFieldUpdater;
        this.headUpdater = headAtomicFieldUpdater;
        this.stateUpdater = stateAtomicFieldUpdater;
        this.itemUpdater = itemAtomicFieldUpdater;
    }

    /**
     * Uses stateUpdater on the given FutureState. Example: if the field holds expect, the first
     * compareAndSet succeeds and returns true; if it holds some other node, the loop condition
     * fails and the result is false.
     */
    public final boolean casNextNode(FutureState state, ListenerNode expect, ListenerNode update) {
        do {
            if (stateUpdater.compareAndSet(state, expect, update)) {
                return true;
            }
        } while (stateUpdater.get(state) == expect);
        return false;
    }

    /**
     * Same retry rule as casNextNode, applied to the field reached through itemUpdater. Comparison
     * is by reference, not equals.
     */
    public final boolean casItem(FutureState state, Object expect, Object update) {
        do {
            if (itemUpdater.compareAndSet(state, expect, update)) {
                return true;
            }
        } while (itemUpdater.get(state) == expect);
        return false;
    }

    /**
     * lazySet publishes the link with ordering but without a full barrier, so other threads may
     * see it later than with a plain volatile set.
     */
    public final void lazySetNext(WaiterNode node, WaiterNode next) {
        nextUpdater.lazySet(node, next);
    }

    /**
     * Same retry rule, applied to the head field through headUpdater.
     */
    public final boolean casHead(FutureState state, WaiterNode expect, WaiterNode update) {
        do {
            if (headUpdater.compareAndSet(state, expect, update)) {
                return true;
            }
        } while (headUpdater.get(state) == expect);
        return false;
    }

    /**
     * Ordered store of the waiting thread into the node through threadUpdater, with the same
     * relaxed visibility as lazySetNext.
     */
    public final void lazySetWaiter(WaiterNode node, Thread waiter) {
        threadUpdater.lazySet(node, waiter);
    }

}
