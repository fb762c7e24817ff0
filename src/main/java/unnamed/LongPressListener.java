/*
 * One long-click listener that handles two cases, chosen by kind. Kind 0 treats target as a
 * FolderHolder and passes the long press on to the Launcher, using the folder's anchor view, when
 * the folder's host is a Launcher. Any other kind treats target as a Launcher and shows a
 * confirmation dialog about closing the search bar. Both paths return false, so the long press is
 * never reported as consumed.
 */
package unnamed;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.FolderExpandLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

public final class LongPressListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongPressListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FolderExpandLayout folderLayout = ((FolderHolder) target).expandLayout;
                LauncherCallbacks callbacks = folderLayout.host;
                // When the host is not a Launcher, the long press does nothing.
                if (callbacks instanceof Launcher) {
                    ((Launcher) callbacks).onLongClick(folderLayout.anchorView);
                }
                return false;
            default:
                Launcher launcher = (Launcher) target;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcher,
                        ThemeUtils.getDialogTheme(launcher));
                builder.setTitle(R.string.search_bar_close_notice_title);
                builder.setMessage(R.string.search_bar_close_notice_message);
                // The positive button gets a ClickAction that holds this listener and code 10.
                builder.setPositiveButton(R.string.search_bar_close_notice_remove, new ClickAction(this, 10));
                // A null listener makes Cancel only dismiss the dialog.
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                return false;
        }
    }
}
