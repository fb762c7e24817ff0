/*
 * Every preference change, whatever its key, tells the backup service that app data changed, so
 * that it schedules a backup of the preferences.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.SharedPreferences;

public final class BackupNotifyListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BackupManager backupManager;

    public BackupNotifyListener(BackupManager backupManager) {
        this.backupManager = backupManager;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.backupManager.dataChanged();
    }
}
