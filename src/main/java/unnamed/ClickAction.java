/*
 * Handles a dialog click by switching on code, casting target to the type that code expects, and
 * dismissing the dialog in every branch. The backup and restore branches share two recursive
 * helpers: deleteTree removes a file or directory tree, and copyTree copies a directory's
 * contents. Both branches copy into a staging directory first and touch the existing data only
 * after every copy succeeds, so a failed copy leaves the current backup or app data as it was. Any
 * code without its own case falls into the theme-deletion branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.extra.launcher.backuphelper.RestoreBackupFileHandler;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.MorePreFragment;
import com.norsalix.launcher.setting.fragment.NotificationPreFragment;
import com.norsalix.launcher.setting.sub.IconListPreference;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.theme.store.ThemePreviewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Dialog button or row handler; code picks the action and what target holds:
 * 7 a row of an IconListPreference (picks it and closes the dialog),
 * 10 the search bar notice (LongPressListener of the launcher; removes the search bar),
 * 12 the backup confirmation of the More page (DialogActionListener; replaces the old backup),
 * 13 the restore confirmation of the More page (MorePreFragment; puts the backup back and ends the
 * process, BackgroundTask5 2, which starts again on the restored data),
 * 15 the notification access notice (PreferenceClickHandler2; opens the listener settings),
 * 19 the delete confirmation of a theme preview (ThemePreviewActivity; deletes the theme).
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    /**
     * The runtime type depends on code; a mismatched pair throws ClassCastException in onClick.
     */
    public final Object target;
    public final int code;

    public ClickAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 7: {
                IconListPreference preference = (IconListPreference) target;
                // The tapped row is recorded first, then the preference is driven as if its
                // positive button were pressed.
                preference.checkedIndex = which;
                preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                return;
            }
            case 10: {
                Launcher launcher = (Launcher) ((LongPressListener) target).target;
                // commit writes synchronously, so both flags are stored before the launcher is
                // recreated below.
                PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                        .putBoolean("pref_persistent_search_bar", false)
                        .putBoolean("pref_show_search_bar", false)
                        .commit();
                dialog.dismiss();
                launcher.recreate();
                return;
            }
            case 12: {
                MorePreFragment fragment = (MorePreFragment) ((DialogActionListener) target).target;
                Context context = fragment.getActivity();
                File backupDir = new File(context.getExternalFilesDir(null), RestoreBackupFileHandler.backupDirName);
                // The staging directory sits beside the backup, for example backup "X" is staged
                // as "X.tmp".
                File tempDir = new File(backupDir.getPath() + ".tmp");
                // Clears leftovers from an earlier interrupted run so stale files do not mix into
                // the new backup.
                deleteTree(tempDir);
                File dataDir = new File(context.getApplicationInfo().dataDir);
                boolean saved;
                try {
                    copyTree(new File(dataDir, "databases"), new File(tempDir, "databases"));
                    copyTree(new File(dataDir, "shared_prefs"), new File(tempDir, "shared_prefs"));
                    // The old backup is removed only after both copies have succeeded. A failed
                    // rename is turned into an IOException so the staging directory is cleaned up
                    // as well.
                    deleteTree(backupDir);
                    if (!tempDir.renameTo(backupDir)) {
                        throw new IOException();
                    }
                    saved = true;
                } catch (IOException e) {
                    deleteTree(tempDir);
                    saved = false;
                }
                // On success the toast shows where the backup was written.
                Toast.makeText(context, saved ? backupDir.getAbsolutePath() : "Backup failed", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }
            case 13: {
                MorePreFragment fragment = (MorePreFragment) target;
                Context context = fragment.getActivity();
                File backupDir = new File(context.getExternalFilesDir(null), RestoreBackupFileHandler.backupDirName);
                File dataDir = new File(context.getApplicationInfo().dataDir);
                dialog.dismiss();
                // Only the databases subdirectory is checked. Without it nothing in the data
                // directory is touched.
                if (!new File(backupDir, "databases").isDirectory()) {
                    Toast.makeText(context, R.string.pref_more_restore_none, Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // Each part is staged as a ".restore" sibling inside the data directory, for
                    // example databases becomes databases.restore, after any leftover copy is
                    // cleared.
                    for (String part : new String[]{"databases", "shared_prefs"}) {
                        deleteTree(new File(dataDir, part + ".restore"));
                        copyTree(new File(backupDir, part), new File(dataDir, part + ".restore"));
                    }
                } catch (IOException e) {
                    // Both staging directories are removed, so the live databases and shared_prefs
                    // stay as they were.
                    for (String part : new String[]{"databases", "shared_prefs"}) {
                        deleteTree(new File(dataDir, part + ".restore"));
                    }
                    Toast.makeText(context, "Restore failed", Toast.LENGTH_LONG).show();
                    return;
                }
                // The swap happens only after both parts were staged: the live directory is
                // deleted, then its staged copy is renamed into place.
                for (String part : new String[]{"databases", "shared_prefs"}) {
                    deleteTree(new File(dataDir, part));
                    new File(dataDir, part + ".restore").renameTo(new File(dataDir, part));
                }
                // The backup path is stored in a static field before the task runs.
                RestoreBackupFileHandler.restoreFilePath = backupDir.getAbsolutePath();
                new BackgroundTask5(2).run();
                return;
            }
            case 15: {
                NotificationPreFragment fragment = (NotificationPreFragment) ((PreferenceClickHandler2) target).target;
                Activity activity = fragment.getActivity();
                try {
                    // Any failure to start the settings screen, such as no activity handling the
                    // intent, shows a toast instead. The dialog is dismissed in either case.
                    activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.notify_unavailable, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                return;
            }
            default: {
                ThemePreviewActivity activity = (ThemePreviewActivity) target;
                // Without a theme bean nothing is deleted, but the activity still finishes.
                ThemeDataBeans bean = (ThemeDataBeans) activity.getIntent().getSerializableExtra("theme_data");
                if (bean != null) {
                    deleteTree(new File(KKStoreTabHostActivity.getThemePlayPath(), bean.mThemeName));
                }
                dialog.dismiss();
                activity.finish();
                return;
            }
        }
    }

    /**
     * Deletes depth-first, children before the parent, because a directory must be empty before it
     * can be deleted. listFiles returns null for a plain file or a missing path, so either one is
     * simply deleted or left alone.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * Returns without creating anything when from is missing or not a directory, so an absent
     * shared_prefs produces neither an error nor a target folder. Any read or write error
     * propagates as IOException, and try-with-resources closes both streams.
     */
    private static void copyTree(File from, File to) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        to.mkdirs();
        byte[] buffer = new byte[8192];
        for (File child : children) {
            File dest = new File(to, child.getName());
            if (child.isDirectory()) {
                copyTree(child, dest);
                continue;
            }
            try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(dest)) {
                int read;
                // read returns -1 at end of file, and only the bytes actually read are written.
                // For example, a 10000-byte file is written as 8192 bytes and then 1808.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
