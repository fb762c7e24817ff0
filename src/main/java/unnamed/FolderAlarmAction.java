/*
 * Alarm callback for a Folder during a drag. Type 0 forwards the dragged item to onDragOver. Any
 * other type turns the folder page toward the pending edge and schedules a type 0 action for the
 * same item.
 */
package unnamed;

import com.norsalix.launcher.Folder;

public final class FolderAlarmAction implements AlarmListener {
    public final int type;
    public final Folder folder;
    public final FolderItem item;

    public FolderAlarmAction(Folder folder, FolderItem item, int type) {
        this.type = type;
        this.folder = folder;
        this.item = item;
    }

    @Override
    public final void onAlarm() {
        switch (type) {
            case 0:
                folder.onDragOver(item);
                break;
            default:
                // pendingEdgeDirection 0 snaps to the previous page and 1 to the next; any other
                // value returns without touching state. After a turn the edge resets to -1, and
                // the reorder timer calls onDragOver 900 ms later.
                if (folder.pendingEdgeDirection == 0) {
                    folder.pagedView.snapToPrevious();
                    folder.pageTurnDirection = -1;
                } else if (folder.pendingEdgeDirection == 1) {
                    folder.pagedView.snapToNext();
                    folder.pageTurnDirection = -1;
                } else {
                    return;
                }

                folder.pendingEdgeDirection = -1;
                folder.reorderTimer.listener = new FolderAlarmAction(folder, item, 0);
                folder.reorderTimer.setAlarm(900L);
                break;
        }
    }
}
