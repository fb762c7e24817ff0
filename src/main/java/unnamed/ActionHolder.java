package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the action run with the position of a clicked item.
 */
public final class ActionHolder {
    public Function1<Integer, Unit> handler;
}
