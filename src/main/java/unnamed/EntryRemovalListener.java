package unnamed;

/**
 * Told before an entry leaves a LinkedEntryMap, so an iterator can step past it.
 */
public interface EntryRemovalListener {
    void onEntryRemoved(LinkedEntry entry);
}
