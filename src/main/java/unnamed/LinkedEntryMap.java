/*
 * An insertion-ordered map kept as a doubly linked list of LinkedEntry nodes, with linear key
 * lookup. putIfAbsent appends at the tail, and remove unlinks a node after first passing it to
 * each iterator still registered in mIterators. Iterators are held as weak keys, so they drop out
 * once nothing else references them. equals, hashCode and toString all walk the entries in list
 * order through iterator().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
    public final WeakHashMap mIterators = new WeakHashMap();
    public LinkedEntry mHead;
    public LinkedEntry mTail;
    public int mSize = 0;

    public LinkedEntry findEntry(Object obj) {
        LinkedEntry entry = this.mHead;
        // Stored keys must not be null, since equals is called on each; lookup costs one step per
        // entry before the match.
        while (entry != null && !entry.key.equals(obj)) {
            entry = entry.next;
        }
        return entry;
    }

    public Object putIfAbsent(Object obj, Object obj2) {
        LinkedEntry findEntry = findEntry(obj);
        // An existing key keeps its value: the stored value is returned and the new one dropped. A
        // fresh insert returns null, as does an existing key whose value is null.
        if (findEntry != null) {
            return findEntry.value;
        }
        LinkedEntry newEntry = new LinkedEntry(obj, obj2);
        this.mSize++;
        LinkedEntry tail = this.mTail;
        // Empty list: the new node becomes both head and tail.
        if (tail == null) {
            this.mHead = newEntry;
        } else {
            tail.next = newEntry;
            newEntry.previous = tail;
        }
        this.mTail = newEntry;
        return null;
    }

    public Object remove(Object obj) {
        LinkedEntry findEntry = findEntry(obj);
        if (findEntry == null) {
            return null;
        }
        this.mSize--;
        WeakHashMap weakHashMap = this.mIterators;
        // Iterators are told before the node is unlinked, so they still see its next and previous
        // links.
        if (!weakHashMap.isEmpty()) {
            for (EntryRemovalListener listener : (Set<EntryRemovalListener>) weakHashMap.keySet()) {
                listener.onEntryRemoved(findEntry);
            }
        }
        LinkedEntry previous = findEntry.previous;
        LinkedEntry next = findEntry.next;
        if (previous != null) {
            previous.next = next;
        } else {
            this.mHead = next;
        }
        LinkedEntry following = findEntry.next;
        if (following != null) {
            following.previous = previous;
        } else {
            this.mTail = previous;
        }
        // Clearing both links detaches the removed node from the list.
        findEntry.next = null;
        findEntry.previous = null;
        return findEntry.value;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap otherMap = (LinkedEntryMap) obj;
        if (this.mSize != otherMap.mSize) {
            return false;
        }
        // Sizes already match, so entries are compared pairwise in order; maps with the same
        // entries in a different order are unequal.
        Iterator it = iterator();
        Iterator otherIt = otherMap.iterator();
        LinkedEntryIterator first;
        while (true) {
            first = (LinkedEntryIterator) it;
            if (!first.hasNext()) {
                break;
            }
            LinkedEntryIterator second = (LinkedEntryIterator) otherIt;
            if (!second.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) first.next();
            Object next = second.next();
            if (entry == null && next != null || entry != null && !entry.equals(next)) {
                return false;
            }
        }
        // True only when both iterators are exhausted together.
        return !first.hasNext() && !((LinkedEntryIterator) otherIt).hasNext();
    }

    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (true) {
            LinkedEntryIterator it2 = (LinkedEntryIterator) it;
            if (!it2.hasNext()) {
                return i;
            }
            // A sum of entry hashes does not depend on order, even though equals does.
            i += ((Map.Entry) it2.next()).hashCode();
        }
    }

    public final Iterator iterator() {
        LinkedEntryIterator entryIterator = new LinkedEntryIterator(this.mHead, this.mTail, 0);
        // The weak map serves as a set of live iterators; only the key matters.
        this.mIterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            LinkedEntryIterator it2 = (LinkedEntryIterator) it;
            if (it2.hasNext()) {
                sb.append(((Map.Entry) it2.next()).toString());
                if (it2.hasNext()) {
                    sb.append(", ");
                }
            } else {
                sb.append("]");
                return sb.toString();
            }
        }
    }
}
