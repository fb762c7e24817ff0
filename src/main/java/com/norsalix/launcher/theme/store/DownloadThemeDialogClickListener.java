package com.norsalix.launcher.theme.store;

import android.content.DialogInterface;

/**
 * The download dialog's positive button: downloads the theme file from its url into dir.
 */
public class DownloadThemeDialogClickListener implements DialogInterface.OnClickListener {
    private final ThemeOnlineView view;
    private final String url;
    private final String dir;

    public DownloadThemeDialogClickListener(ThemeOnlineView view, String url, String dir) {
        this.view = view;
        this.url = url;
        this.dir = dir;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.startDownload(url, dir);
    }
}
