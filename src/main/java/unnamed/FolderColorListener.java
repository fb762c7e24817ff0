/*
 * Applies a colour chosen in a preference to a folder's expanded background. The value is wrapped
 * in a FolderExpandBgBean, saved as JSON under the folder's id and as a plain int in the default
 * shared preferences, then handed to the folder's expanded layout when one exists.
 */
package unnamed;

import android.preference.Preference;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.norsalix.launcher.FolderExpandLayout;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.folder.FolderExpandBgBean;

public final class FolderColorListener implements Preference.OnPreferenceChangeListener {
    public final LauncherHelper helper;
    public final FolderIcon folderIcon;

    public FolderColorListener(LauncherHelper helper, FolderIcon folderIcon) {
        this.helper = helper;
        this.folderIcon = folderIcon;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Expects the preference to report an Integer; any other value type throws
        // ClassCastException here.
        int color = (Integer) newValue;
        FolderExpandBgBean bean = new FolderExpandBgBean();
        bean.setBg_color(color);
        long folderId = this.folderIcon.info.id;
        PrefsHelper.getInstance(this.folderIcon.getContext()).putString("folder_expand_pref", "folder_bg_" + folderId, new Gson().toJson(bean));
        PreferenceManager.getDefaultSharedPreferences(this.folderIcon.getContext()).edit()
                .putInt("folder_expand_bg_color_" + folderId, color).apply();
        FolderExpandLayout expandLayout = this.folderIcon.getExpandLayout();
        if (expandLayout != null) {
            expandLayout.setFolderBg(bean);
        }
        // Returning true lets the preference keep the new value.
        return true;
    }
}
