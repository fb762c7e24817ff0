/*
 * Opens the icon editor for the item held in helper. The editor is started from the launcher of
 * the helper's workspace and gets the item's id, title, icon bitmap and component.
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.Bitmap;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.Workspace;
import com.welrovan.editlib.EditInfoActivity;

public final class IconEditTask implements Runnable {
    public final LauncherHelper helper;
    public final DragObject dragObject;
    public final int actionId;
    public final int type;

    public IconEditTask(LauncherHelper helper, DragObject dragObject, int actionId, int type) {
        this.helper = helper;
        this.dragObject = dragObject;
        this.actionId = actionId;
        this.type = type;
    }

    @Override
    public void run() {
        // helper.mFirst must hold the item and helper.mFourth the Workspace, or these casts throw.
        ItemInfo itemInfo = (ItemInfo) this.helper.mFirst;
        Launcher launcher = ((Workspace) this.helper.mFourth).mLauncher;
        Bitmap icon;
        ComponentName componentName;
        if (itemInfo instanceof AppInfo2) {
            icon = ((AppInfo2) itemInfo).iconBitmap;
            componentName = ((AppInfo2) itemInfo).componentName;
        } else if (itemInfo instanceof ItemInfo2) {
            icon = ((ItemInfo2) itemInfo).iconBitmap;
            // A shortcut without an intent gets a null component but still opens the editor.
            componentName = ((ItemInfo2) itemInfo).intent == null ? null : ((ItemInfo2) itemInfo).intent.getComponent();
        } else {
            // Items that are neither apps nor shortcuts open nothing.
            return;
        }
        String title = itemInfo.title == null ? "" : itemInfo.title.toString();
        // The same bitmap goes in both icon arguments, and the last argument is true only for
        // shortcuts.
        EditInfoActivity.startEditor(launcher, itemInfo.id, title, icon, icon, componentName, true, itemInfo instanceof ItemInfo2);
    }
}
