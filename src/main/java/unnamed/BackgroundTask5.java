/*
 * Runs a job picked by mode: mode 1 repaints every registered RulerView, mode 2 kills the current
 * process, and all other values do nothing.
 */
package unnamed;

import com.extra.launcher.backuphelper.RestoreBackupFileHandler;
import com.norsalix.launcher.widget.RulerView;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class BackgroundTask5 implements Runnable {
    public final int mode;

    public BackgroundTask5(int i) {
        mode = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                return;
            case 1:
                SharedListHolder sharedListHolder = SharedListHolder.INSTANCE;
                // Iterates a copy made by toList, so listeners added or removed during
                // refreshPaint do not disturb the loop; each element must be a RulerView or the
                // cast throws.
                Iterator it = CollectionsKt.toList(sharedListHolder.listeners).iterator();
                while (it.hasNext()) {
                    ((RulerView) it.next()).refreshPaint();
                }
                return;
            case 2:
                String str = RestoreBackupFileHandler.restoreFilePath;
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            default:
                return;
        }
    }
}
