package unnamed;

/**
 * Entry of a tabbed list. key names a store tab; sectionName is the tab a picker option is filed
 * under. Section headers are TabItems too and are never active.
 */
public class TabItem {
    public String key;
    public String sectionName;

    /**
     * Whether this entry is the one the given manager has applied; a plain entry is not.
     */
    public boolean isActive(Object manager) {
        return false;
    }
}
