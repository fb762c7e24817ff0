package com.norsalix.launcher.theme.store.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a theme file from its url into the theme folder, then tells the store a theme was
 * installed.
 */
public class DownloadThemeTask extends AsyncTask<Void, Void, Boolean> {
    private final String url;
    private final String dir;
    private final Context context;

    public DownloadThemeTask(String url, String dir, Context context) {
        this.url = url;
        this.dir = dir;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection conn = null;
        File target = new File(dir, Uri.parse(url).getLastPathSegment());
        File part = new File(target.getPath() + ".part");
        try {
            new File(dir).mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            context.sendBroadcast(new Intent("p_launcheraction_installed_theme"));
        }
    }
}
