package unnamed;

/**
 * Listener of a folder's record: told when an item is added or removed, when the folder is renamed
 * and when its items changed.
 */
public interface FolderListener {

    void addItem(ItemInfo2 item);

    void removeItem(ItemInfo2 item);

    void onRenameDone(String title);

    void updateNextFocus();
}
