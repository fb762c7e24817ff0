/*
 * Shows a folder icon's preview bitmap in a dialog titled with the folder's name, whose edit
 * button opens the editor for that folder. showing stops a second call from opening another dialog
 * until the first is dismissed, and edited records whether edit was pressed in the current dialog.
 * launcher must be set before show runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.welrovan.editlib.EditInfoActivity;

public final class FolderIconPreview {
    public boolean showing;
    public boolean edited;
    public Launcher launcher;
    public View anchorView;
    public LayoutInflater inflater;

    public void show(FolderInfo folderInfo, Bitmap preview) {
        if (this.showing) {
            return;
        }
        // Set before building the dialog; the dismiss listener is the only place that clears it.
        this.showing = true;
        this.edited = false;
        ImageView imageView = new ImageView(this.launcher);
        imageView.setImageBitmap(preview);
        int padding = this.launcher.getResources().getDimensionPixelSize(R.dimen.folder_icon_preview_padding);
        imageView.setPadding(padding, padding, padding, padding);
        // A folder without a title gets an empty title both in the dialog and in the editor.
        String title = folderInfo.title == null ? "" : folderInfo.title.toString();
        new MaterialAlertDialogBuilder(this.launcher, ThemeUtils.getDialogTheme(this.launcher))
                .setTitle(title)
                .setView(imageView)
                .setPositiveButton(R.string.edit, (dialog, which) -> {
                    this.edited = true;
                    // The folder id selects what is edited; the same preview bitmap fills both
                    // bitmap arguments.
                    EditInfoActivity.startEditor(this.launcher, folderInfo.id, title, preview, preview, null, true, true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> this.showing = false)
                .show();
    }
}
