package unnamed;

import com.norsalix.launcher.FolderExpandLayout;

/**
 * Carries an expanded folder's layout to the click and long-click listeners of that layout.
 */
public final class FolderHolder {
    public final FolderExpandLayout expandLayout;
    public final FolderExpandLayout folderLayout;

    public FolderHolder(FolderExpandLayout layout) {
        this.expandLayout = layout;
        this.folderLayout = layout;
    }
}
