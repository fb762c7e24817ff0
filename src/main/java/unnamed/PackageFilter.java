/*
 * Predicate over an item, its parent folder and its component name.
 */
package unnamed;

import android.content.ComponentName;

public interface PackageFilter {
    boolean filterPackage(FolderInfo parent, ItemInfo item, ComponentName name);
}
