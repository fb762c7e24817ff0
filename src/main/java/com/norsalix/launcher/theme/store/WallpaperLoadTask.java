package com.norsalix.launcher.theme.store;

import android.app.WallpaperManager;
import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the wallpaper file of an applied theme, unless the wallpaper is locked, then closes the
 * progress dialog and redraws the list.
 */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Boolean> {
    private final ThemeInstalledView view;

    public WallpaperLoadTask(ThemeInstalledView view) {
        this.view = view;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        if (view.wallpaperLocked || paths.length == 0) {
            return false;
        }
        try (InputStream in = new FileInputStream(paths[0])) {
            WallpaperManager.getInstance(view.context).setStream(in);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        ThemeInstalledView.refreshView(view);
    }
}
