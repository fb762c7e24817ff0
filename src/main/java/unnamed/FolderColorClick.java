package unnamed;

import android.view.View;

import com.norsalix.launcher.Folder;
import com.norsalix.launcher.folder.FolderBgBean;

/**
 * Type 0: the decoration behind the option button works like the button and shows or hides the
 * color picker. Type 1: the last swatch puts the folder's border background back to the default.
 */
public final class FolderColorClick implements View.OnClickListener {

    public final Folder folder;
    public final int type;

    public FolderColorClick(Folder folder, int type) {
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
                PrefsHelper.getInstance(folder.getContext()).putString("folder_bg_pref", "folder_bg_" + folder.info.id, "");
                folder.setFolderBorderBg((FolderBgBean) null);
                break;
        }
    }
}
