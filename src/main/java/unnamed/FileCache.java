package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps downloaded files under the cache path in zmob_cache, named by their address.
 */
public final class FileCache {
    /**
     * The cached file for the address, downloaded first when it is not there yet; null when the
     * address is empty or the download fails. It blocks while downloading.
     */
    public static File getFile(Context context, String url) {
        String cachePath = FileUtils.getCachePath(context);
        if (TextUtils.isEmpty(cachePath) || TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(cachePath, "zmob_cache");
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + name);
        if (file.exists() && file.length() > 0) {
            return file;
        }
        dir.mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
