package unnamed;

/**
 * Told when a folder entry of a list is picked.
 */
public interface FolderClickListener {
    void onFolderClick(FolderItem item);
}
