package com.norsalix.launcher.theme.store;

import android.view.View;
import android.widget.AdapterView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.dialog.ChoiceDialog;
import com.norsalix.launcher.setting.SettingsHelper;

import java.io.File;

/**
 * The option picked for an installed theme: apply it, or delete the files of a downloaded theme
 * and reload the list.
 */
public final class ThemeOptionClickListener implements AdapterView.OnItemClickListener {
    private final ThemeInstalledView view;
    private final int position;
    private final String themeTitle;
    private final String themePackageName;
    private final ChoiceDialog dialog;

    public ThemeOptionClickListener(ThemeInstalledView view, int position, String themeTitle,
                                    String themePackageName, ChoiceDialog dialog) {
        this.view = view;
        this.position = position;
        this.themeTitle = themeTitle;
        this.themePackageName = themePackageName;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int index, long id) {
        dialog.dismiss();
        Object option = parent.getItemAtPosition(index);
        if (view.context.getString(R.string.theme_apply).equals(option)) {
            view.applyTheme(position);
        } else if (view.context.getString(R.string.theme_uninstall).equals(option)) {
            delete(new File(SettingsHelper.themeFileDir + themeTitle));
            delete(new File(SettingsHelper.themeFileDir + themeTitle.replace(" ", "").trim()));
            view.setTabVisible(false);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
