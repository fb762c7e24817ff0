/*
 * Backup agent whose empty onCreate adds no helpers, so nothing is backed up or restored.
 */
package com.norsalix.launcher;

import android.app.backup.BackupAgentHelper;

public class LauncherBackupAgentHelper extends BackupAgentHelper {


	@Override
	public final void onCreate() {
	}
}
