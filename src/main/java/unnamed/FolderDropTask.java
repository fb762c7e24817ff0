/*
 * Moves a folder icon to a new cell on the workspace in two stages. A type-0 task schedules a
 * type-1 copy of itself on the folder's screen through Workspace.runOnScreen. When that copy runs,
 * it detaches the icon from its old CellLayout, re-adds it at the stored position with the
 * folder's span, refreshes its layout and preview, and saves the folder to the database.
 */
package unnamed;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.Workspace;

public final class FolderDropTask implements Runnable {
    public final int type;
    public final FolderIcon folderIcon;
    public final CellLayout cellLayout;
    public final Workspace workspace;
    public final FolderInfo itemInfo;
    public final int[] position;


    /**
     * Type 0, the scheduling stage. It differs from the other constructor only in parameter order.
     */
    public FolderDropTask(FolderIcon folderIcon, Workspace workspace, FolderInfo itemInfo, CellLayout cellLayout, int[] position) {
        type = 0;
        this.folderIcon = folderIcon;
        this.workspace = workspace;
        this.itemInfo = itemInfo;
        this.cellLayout = cellLayout;
        this.position = position;
    }
    /**
     * Type 1, the stage that does the move.
     */
    public FolderDropTask(FolderIcon folderIcon, CellLayout cellLayout, Workspace workspace, FolderInfo itemInfo, int[] position) {
        type = 1;
        this.folderIcon = folderIcon;
        this.cellLayout = cellLayout;
        this.workspace = workspace;
        this.itemInfo = itemInfo;
        this.position = position;
    }

    @Override
    public final void run() {

        switch (type) {
            case 0:
                boolean z = FolderIcon.sStateFlag;
                FolderIcon icon = this.folderIcon;
                icon.getClass();
                FolderInfo item = this.itemInfo;
                long screenId = item.screenId;
                CellLayout layout = this.cellLayout;
                Workspace space = this.workspace;
                // The work is deferred to the folder's own screen, keyed by its screenId, rather
                // than run here.
                space.runOnScreen(screenId, new FolderDropTask(icon, layout, space, item, this.position));
                return;
            default:
                boolean z2 = FolderIcon.sStateFlag;
                FolderIcon folderIcon1 = this.folderIcon;
                folderIcon1.getClass();
                // The icon is removed first so that addInScreen can place it again without it
                // being attached twice.
                this.cellLayout.removeViewInLayout(folderIcon1);
                ItemInfo folderInfo = this.itemInfo;
                long screen = folderInfo.screenId;
                int[] iArr = this.position;
                // position must hold at least two entries, the cell x then the cell y.
                int cellX = iArr[0];
                int cellY = iArr[1];
                int spanX = folderInfo.spanX;
                int spanY = folderInfo.spanY;
                this.workspace.addInScreen(folderIcon1, -100L, screen, cellX, cellY, spanX, spanY, false, false);
                folderIcon1.updateLayoutState();
                folderIcon1.requestLayout();
                folderIcon1.refreshPreview();
                // Persists the folder with its updated placement so the stored layout matches the
                // view.
                LauncherModel.updateItemInDatabase(folderIcon1.getContext(), folderInfo);
                return;
        }

    }
}
