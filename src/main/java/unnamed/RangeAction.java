/*
 * Immutable holder that pairs a start and an end with a one-argument Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RangeAction {
    public final int start;
    public final int end;
    public final Function1 action;

    public RangeAction(final int start, final int end, final Function1 action) {
        this.start = start;
        this.end = end;
        this.action = action;
    }
}
