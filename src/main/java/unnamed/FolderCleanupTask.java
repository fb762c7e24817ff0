/*
 * Runnable whose kind picks one of four jobs on a Folder. Kind 0 retires a folder left with at
 * most one item, when the folder's callbacks are a Launcher. It turns a lone item into a workspace
 * shortcut at the folder's cell, updates the database and deletes the folder record. It also
 * removes the icon, its drag callback and its Launcher.sFolders entry. The other kinds reset the
 * layer type to none on the folder, its paged view or its content layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;

public final class FolderCleanupTask implements Runnable {
    public final Folder folder;
    /**
     * 0 selects cleanup, and 1 and 2 select the folder and paged-view layers; any other value
     * targets the content layout.
     */
    public final int kind;

    public FolderCleanupTask(Folder folder, int id) {
        this.kind = id;
        this.folder = folder;
    }

    @Override
    public final void run() {
        BubbleTextView view = null;
        switch (kind) {
            case 0:
                LauncherCallbacks callbacks = this.folder.launcherCallbacks;
                // With any other callbacks type, kind 0 does nothing at all.
                if (callbacks instanceof Launcher) {
                    Launcher launcher = (Launcher)callbacks;
                    CellLayout layout = launcher
                            .getCellLayout(
                                    this.folder.info.container,
                                    this.folder.info.screenId);
                    // A container of -200 skips the whole cleanup, leaving the folder and its
                    // records untouched.
                    if (this.folder.info.container != -200L) {
                        if (this.folder.getItemCount() == 1) {
                            FolderInfo folderInfo = this.folder.info;
                            // A persistent folder is never collapsed, even with one item.
                            if (!folderInfo.persistent) {
                                // Index 0 is the only item, since the count was just checked to be
                                // 1.
                                ItemInfo2 itemInfo = folderInfo.contents.get(0);
                                view = launcher.createShortcut(layout, itemInfo);
                                if (layout != null && layout.screenId >= 1000L) {
                                    Context context = this.folder.getContext();
                                    folderInfo = this.folder.info;
                                    // The item takes over the folder's container, screen and cell
                                    // in the database, matching where the shortcut view is added
                                    // later.
                                    LauncherModel.moveItemInDatabase(context, itemInfo, folderInfo.container,
                                            folderInfo.screenId, folderInfo.cellX, folderInfo.cellY);
                                } else {
                                    Context context = this.folder.getContext();
                                    folderInfo = this.folder.info;
                                    LauncherModel.moveItemInDatabase(context, itemInfo, folderInfo.container,
                                            folderInfo.screenId, folderInfo.cellX, folderInfo.cellY);
                                }
                            }
                        }
                        // Zero items also reach this block, so an emptied non-persistent folder is
                        // deleted without any shortcut being made.
                        if (this.folder.getItemCount() <= 1 && !this.folder.info.persistent) {
                            LauncherModel.deleteFolderFromDatabase(this.folder.getContext(), this.folder.info);
                            if (layout != null) {
                                layout.removeView(this.folder.folderIcon);
                            }
                            FolderIcon folderIcon = this.folder.folderIcon;
                            // The drag callback is removed only when the icon implements
                            // DragCallback.
                            if (folderIcon instanceof DragCallback) {
                                this.folder.dragController.removeDragCallback((DragCallback) folderIcon);
                            }
                            Launcher.sFolders.remove(this.folder.info.id);
                        }
                        // The 1x1 shortcut goes into the folder's old cell. This runs after the
                        // folder icon has left the layout.
                        if (view != null) {
                            launcher.workspace.addInScreen(view, this.folder.info.container,
                                    this.folder.info.screenId,
                                    this.folder.info.cellX, this.folder.info.cellY, 1, 1, false, true);
                        }
                    }
                }
                return;
            case 1:
                this.folder.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            case 2:
                this.folder.pagedView.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            default:
                this.folder.contentLayout.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
        }
    }

}
