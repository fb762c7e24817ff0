package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The recommended apps and their cached files, kept under the cache path in zmob_cache/&lt;key&gt;:
 * logo.png and one media file.
 */
public final class RecommendHelper {
    public static final ArrayList recommendList = new ArrayList();

    public static File getMediaFile(Context context, String key) {
        String cachePath = FileUtils.getCachePath(context);
        if (TextUtils.isEmpty(cachePath) || TextUtils.isEmpty(key)) {
            return null;
        }
        File[] files = new File(cachePath + File.separator + "zmob_cache" + File.separator + key).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().equals("logo.png")) {
                    return file;
                }
            }
        }
        return null;
    }
}
