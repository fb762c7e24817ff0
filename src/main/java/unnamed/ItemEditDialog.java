/*
 * Shows a dialog for renaming a launcher item, with its icon above an editable title; launcher and
 * itemInfo must be set before show() is called. OK compares the typed text with the title the
 * dialog opened with. A changed ItemInfo2 is passed on by broadcast, while any other item gets its
 * new title written to the database. Dismissing clears the launcher's reference to this dialog.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.cool.R;

public final class ItemEditDialog {
    public int mode;
    public int state;
    public EditText titleView;
    public ImageView iconView;
    public AlertDialog dialog;
    /**
     * Set from the item in show() only for ItemInfo2; for other items it keeps its earlier value,
     * and null leaves the image empty.
     */
    public Bitmap iconBitmap;
    /**
     * Set again on each OK press: true only when the text differs from the title shown when the
     * dialog opened.
     */
    public boolean changed;
    public Launcher launcher;
    public ItemInfo itemInfo;

    public void show() {
        LinearLayout content = new LinearLayout(this.launcher);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = this.launcher.getResources().getDimensionPixelSize(R.dimen.folder_icon_preview_padding);
        content.setPadding(padding, padding, padding, padding);
        if (this.itemInfo instanceof ItemInfo2) {
            this.iconBitmap = ((ItemInfo2) this.itemInfo).iconBitmap;
        }
        this.iconView = new ImageView(this.launcher);
        this.iconView.setImageBitmap(this.iconBitmap);
        content.addView(this.iconView);
        this.titleView = new EditText(this.launcher);
        this.titleView.setSingleLine(true);
        // A null title is shown as empty text, so leaving the field empty counts as no change.
        String title = this.itemInfo.title == null ? "" : this.itemInfo.title.toString();
        this.titleView.setText(title);
        content.addView(this.titleView);
        this.dialog = new MaterialAlertDialogBuilder(this.launcher, ThemeUtils.getDialogTheme(this.launcher))
                .setTitle(R.string.edit)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String newTitle = this.titleView.getText().toString();
                    // The text is not trimmed, so "Mail" edited to "Mail " counts as a change.
                    this.changed = !newTitle.equals(title);
                    if (this.changed && this.itemInfo instanceof ItemInfo2) {
                        // The launcher's edit-info handler shows the title on the icon and keeps it.
                        this.launcher.sendBroadcast(new Intent("_editinfo_action").setPackage(this.launcher.getPackageName())
                                .putExtra("icon_id", this.itemInfo.id).putExtra("icon_title", newTitle)
                                .putExtra("icon_bitmap", this.iconBitmap));
                    } else if (this.changed) {
                        this.itemInfo.title = newTitle;
                        LauncherModel.updateItemInDatabase(this.launcher, this.itemInfo);
                        // Folder listeners hear the new name only after it is stored, so what they
                        // show matches the database.
                        if (this.itemInfo instanceof FolderInfo) {
                            for (Object listener : ((FolderInfo) this.itemInfo).listeners) {
                                ((FolderListener) listener).onRenameDone(newTitle);
                            }
                        }
                        // Requests a new layout pass of the workspace so the renamed item is
                        // measured and drawn again.
                        this.launcher.getWorkspaceView().requestLayout();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(d -> this.launcher.mItemEditDialog = null)
                .show();
    }
}
