package com.norsalix.launcher.theme.store;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.WallpaperConfigs;

/**
 * Where the store keeps its wallpapers, and the store's wallpaper list.
 */
public final class StoreHelper {
    /** The wallpaper folder; "Net/" under it holds the downloaded previews. */
    public static String rootPath = WallpaperConfigs.wallpaperPath;

    /**
     * The wallpaper list of the store as JSON ({"wallpapers": [...]}), as last saved in the app's
     * files ("wallpaper_config.json"); null when there is none.
     */
    public static String loadJson(Context context) {
        File file = new File(context.getFilesDir(), "wallpaper_config.json");
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The wallpapers saved in rootPath (jpg and png files), newest first. */
    public static List loadLocalThemes() {
        List files = new ArrayList();
        File[] all = new File(rootPath).listFiles();
        if (all == null) {
            return files;
        }
        Arrays.sort(all, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : all) {
            String name = f.getName().toLowerCase();
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".png"))) {
                files.add(f);
            }
        }
        return files;
    }

    /** The file path behind uri: a file uri's path, or the media store's data column. */
    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.toString();
    }

    /**
     * A stream of the bytes behind uri, with the connection that serves it for http(s) uris (null
     * otherwise); the stream is null when it cannot be opened.
     */
    public static Pair<InputStream, HttpURLConnection> openStream(Context context, Uri uri) {
        try {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                return new Pair<>(conn.getInputStream(), conn);
            }
            if ("file".equals(scheme)) {
                return new Pair<>(new FileInputStream(uri.getPath()), null);
            }
            return new Pair<>(context.getContentResolver().openInputStream(uri), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Pair<>(null, null);
        }
    }
}
