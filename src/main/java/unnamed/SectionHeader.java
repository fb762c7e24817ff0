package unnamed;

/**
 * Marks a tab item that heads a section; it is filed with the item that follows it.
 */
public interface SectionHeader {
}
