/*
 * Callbacks with no-op defaults: visitItem answers false and onQuickMenuItemClick does nothing
 * unless an implementer overrides them.
 */
package unnamed;

import android.content.ComponentName;
import android.view.View;

public interface EntryListener {
    default boolean visitItem(FolderInfo folderInfo, ItemInfo itemInfo, ComponentName componentName) {
        return false;
    }

    default void onQuickMenuItemClick(View view, int actionId, Object target) {
    }
}
