package com.extra.launcher.backuphelper;

/**
 * Names used by backup and restore: the folder the backups go to, and the backup file a pending
 * restore reads from.
 */
public final class RestoreBackupFileHandler {
    public static String backupDirName;
    public static String restoreFilePath;
}
