package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextSlots {
    public final CoroutineContext context;
    public final Object[] values;
    public final ContinuationSlot[] continuations;

    public ContextSlots(int slotCount, CoroutineContext context) {
        this.context = context;
        // Both arrays have slotCount entries, all starting as null.
        this.values = new Object[slotCount];
        this.continuations = new ContinuationSlot[slotCount];
    }
}
