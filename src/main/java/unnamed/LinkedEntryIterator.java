package unnamed;

import java.util.Iterator;

/**
 * Walks a LinkedEntryMap from start to end; kind 0 walks forwards, any other kind backwards.
 * Entries removed while iterating are skipped safely.
 */
public final class LinkedEntryIterator implements Iterator, EntryRemovalListener {
    private LinkedEntry next;
    private LinkedEntry expectedEnd;
    private final int kind;

    public LinkedEntryIterator(LinkedEntry start, LinkedEntry expectedEnd, int kind) {
        this.next = start;
        this.expectedEnd = expectedEnd;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        LinkedEntry result = next;
        next = nextNode();
        return result;
    }

    private LinkedEntry forward(LinkedEntry entry) {
        return kind == 0 ? entry.next : entry.previous;
    }

    private LinkedEntry backward(LinkedEntry entry) {
        return kind == 0 ? entry.previous : entry.next;
    }

    private LinkedEntry nextNode() {
        if (next == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(next);
    }

    @Override
    public void onEntryRemoved(LinkedEntry entry) {
        if (expectedEnd == entry && entry == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            expectedEnd = backward(expectedEnd);
        }
        if (next == entry) {
            next = nextNode();
        }
    }
}
