package unnamed;

/**
 * The shared empty item list that ItemList.EMPTY names.
 */
public final class DefaultItemList {
    public static final ItemList INSTANCE = new ItemList();
}
