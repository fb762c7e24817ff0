/*
 * Drop target for dragged FolderItems: it writes its hit area into a Rect the caller supplies,
 * decides whether drops are enabled and accepted, and receives enter, over, exit, fling and drop
 * events.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

public interface DragCallback {

    void getHitRect(Rect outRect);

    boolean acceptsDrop(FolderItem folderItem);

    void onDragEnter(FolderItem folderItem);

    void onDragExit(FolderItem folderItem);

    void onFling(FolderItem folderItem, PointF velocity);

    boolean isDropEnabled();

    void onDragOver(FolderItem folderItem);

    void onDrop(FolderItem folderItem);
}
