package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatchers of the app: background work on the shared I/O pool, UI work on the main
 * thread.
 */
public final class CoroutineDispatchers {
    public static final CoroutineDispatcher BACKGROUND = Dispatchers.getIO();
    public static final CoroutineDispatcher background = BACKGROUND;
    public static final CoroutineDispatcher instance = Dispatchers.getMain();
}
