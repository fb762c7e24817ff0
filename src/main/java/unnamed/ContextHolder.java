package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope made of a given context.
 */
public final class ContextHolder implements CoroutineHost, CoroutineScope {
    private final CoroutineContext context;

    public ContextHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
