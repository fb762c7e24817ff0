/*
 * Handles two kinds of tap on a folder's colour controls, chosen by type. Type 0 toggles the
 * colour picker. Any other type treats the tapped view as a swatch: it marks that swatch selected
 * and clears the rest, sets the folder's colour from the swatch key's ordinal, saves it, tints the
 * option button's bitmap with it, refreshes the folder icon's preview background and toggles the
 * picker.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.norsalix.launcher.Folder;
import com.norsalix.launcher.cool.R;

import java.util.Map;

/**
 * Type 0: the folder's option button shows or hides the color picker. Type 1: a color swatch
 * applies its color to the folder, marks itself selected and closes the picker.
 */
public final class FolderOptionClick implements View.OnClickListener {

    /**
     * Indexed by the ordinal of a FolderColor key, so an ordinal of 5 or more throws; ordinal 2
     * gives -8985682.
     */
    private static final int[] COLORS = {0, -6630913, -8985682, -1131138, -794227};

    public final Folder folder;
    public final int type;

    public FolderOptionClick(Folder folder, int type) {
        this.folder = folder;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                folder.toggleColorPicker();
                break;
            default:
                // Visits every swatch so exactly the tapped one shows the selected image and all
                // others are cleared.
                for (Map.Entry entry : (Iterable<Map.Entry>) folder.colorViews.entrySet()) {
                    final ImageView swatch = (ImageView) entry.getValue();
                    if (swatch == view) {
                        swatch.setImageResource(R.drawable.homescreen_folder_color_selected);
                        folder.info.color = COLORS[((FolderColor) entry.getKey()).ordinal()];
                    } else {
                        swatch.setImageDrawable(null);
                    }
                }
                Folder.saveIconColor(folder.info.color, folder.info.id, folder.getContext());
                // Only a bitmap drawable is tinted; a tinted copy replaces the button image, and
                // other drawables stay as they are.
                final Drawable drawable = ((ImageView) folder.optionButton).getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    final Drawable tinted = new BitmapDrawable(((BitmapDrawable) drawable).getBitmap());
                    tinted.setColorFilter(folder.info.color, PorterDuff.Mode.SRC_ATOP);
                    ((ImageView) folder.optionButton).setImageDrawable(tinted);
                }
                folder.folderIcon.setPreviewBackground(folder.info);
                // Runs after the colour is saved and drawn, so the icon shows the new colour when
                // the picker changes.
                folder.toggleColorPicker();
                break;
        }
    }
}
