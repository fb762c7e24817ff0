package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Formats one item of a joined list as its text.
 */
public final class ItemFormatter implements Function1<Object, CharSequence> {
    public final int kind;

    public ItemFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(Object item) {
        return String.valueOf(item);
    }
}
