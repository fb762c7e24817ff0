/*
 * Pairs a coroutine context with two same-length arrays, so each slot index holds a value and its
 * ThreadContextElement.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ContextSlots {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement[] continuations;

    public ContextSlots(int slotCount, CoroutineContext context) {
        this.context = context;
        this.values = new Object[slotCount];
        this.continuations = new ThreadContextElement[slotCount];
    }
}
