/*
 * Stores the recommend JSON as one UTF-8 file and reads it back. cacheFile resolves
 * recommend_data.json under FileUtils.getCachePath; when that path is empty, the reader returns
 * null and the writer does nothing. transformResponse sits between a server reply and
 * writeCachedData, so text passed through it is one JSON object. I/O and JSON errors are printed
 * and turned into a null result instead of being thrown. The two static lists are not read or
 * filled here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The recommend data kept in recommend_data.json under the cache path, and the recommended and
 * recent apps read from it.
 */
public final class RecommendCache {
    public static final ArrayList<RecommendItem> recommendList = new ArrayList<>();
    public static final ArrayList<RecommendItem> recentList = new ArrayList<>();

    private static File cacheFile(Context context) {
        String cachePath = FileUtils.getCachePath(context);
        return TextUtils.isEmpty(cachePath) ? null : new File(cachePath, "recommend_data.json");
    }

    /**
     * The cached text, or null when nothing is cached.
     */
    public static String readCachedData(Context context) {
        File file = cacheFile(context);
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file length at open. The loop reads until the array is full or EOF,
            // since one read may return fewer bytes, and offset bounds the decoded text if the
            // file shrank meanwhile.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return new String(bytes, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeCachedData(Context context, String data) {
        File file = cacheFile(context);
        if (file == null || data == null) {
            return;
        }
        // Creates the cache directory if it is missing; the result is ignored, and a failure shows
        // up as the IOException caught below.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings a server response into the cached form, an object with a "recommend_data" list; a bare
     * list becomes that object's "recommend_data".
     */
    public static String transformResponse(Context context, String response) {
        try {
            // Example: [{...}] becomes {"recommend_data":[{...}]}; anything else must parse as an
            // object and is reformatted on the way.
            if (response.trim().startsWith("[")) {
                return new JSONObject().put("recommend_data", new JSONArray(response)).toString();
            }
            return new JSONObject(response).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
