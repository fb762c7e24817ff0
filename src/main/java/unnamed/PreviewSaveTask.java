/*
 * Finishes a preview bitmap for a Folder2 task, and mode chooses the path. In mode 0 a cancelled
 * task returns the bitmap to the shared pool; otherwise the bitmap is written to the preview cache
 * table when saving is enabled, and then stored as the task's result. Any other mode only returns
 * the bitmap to the pool.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Bitmap;
import android.util.Log;

public final class PreviewSaveTask implements Runnable {
    public final int mode;
    public final Folder2 task;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (task.isCancelled()) {
                    // Adding happens under the pool's own lock, the same lock that the default
                    // branch uses.
                    synchronized (this.task.settings.bitmapPool) {
                        this.task.settings.bitmapPool.add(this.bitmap);
                    }
                    return;
                }
                if (this.task.saveEnabled) {
                    PreviewSettings settings = this.task.settings;
                    WidgetComponent component = this.task.component;
                    long[] versionInfo = this.task.versionInfo;
                    Bitmap previewBitmap = this.bitmap;
                    ContentValues values = new ContentValues();
                    // Each row stores the component, the user profile id, the size and the package
                    // name, together with the two values from versionInfo and the compressed
                    // bitmap.
                    values.put("componentName", component.componentName.flattenToShortString());
                    values.put("profileId", Long.valueOf(settings.profileIds.getProfileId(component.user)));
                    values.put("size", component.size);
                    values.put("packageName", component.componentName.getPackageName());
                    values.put("version", Long.valueOf(versionInfo[0]));
                    values.put("lastUpdated", Long.valueOf(versionInfo[1]));
                    values.put("preview_bitmap", FeatureFlags2.compressBitmap(previewBitmap));
                    CacheWriteGuard cacheGuard = settings.cacheGuard;
                    // Once a disk-full error sets ignoreWrites, later saves through the same guard
                    // skip the database entirely; other SQLite errors leave writes enabled.
                    if (!cacheGuard.ignoreWrites) {
                        try {
                            // 5 = CONFLICT_REPLACE
                            ((CacheDatabaseHelper) cacheGuard.openHelper).getWritableDatabase()
                                    .insertWithOnConflict("shortcut_and_widget_previews", null, values, 5);
                        } catch (SQLiteFullException e) {
                            Log.e("SQLiteCacheHelper", "Disk full, all write operations will be ignored", e);
                            cacheGuard.ignoreWrites = true;
                        } catch (SQLiteException e) {
                            // other write errors are ignored
                        }
                    }
                }
                // The result is set whether or not the save ran or succeeded.
                this.task.result = this.bitmap;
                return;
            default:
                synchronized (this.task.settings.bitmapPool) {
                    this.task.settings.bitmapPool.add(this.bitmap);
                }
                return;
        }
    }

    public PreviewSaveTask(Folder2 task, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.task = task;
        this.bitmap = bitmap;
    }
}
