package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The sort key of an entry: kind 0 is a calendar event's start time.
 */
public final class EventSortKeyExtractor implements Function1<Object, Comparable> {
    public final int kind;

    public EventSortKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable invoke(Object entry) {
        return ((KeyedEntry) entry).timestamp;
    }
}
