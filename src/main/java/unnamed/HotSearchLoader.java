package unnamed;

import android.preference.PreferenceManager;

import com.example.search.SearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives the hot words of the search page (kind 8). The answer is kept in HotWord.txt with the
 * time it came (hotwords_time), which SearchTask reads to decide when to ask again, and is shown
 * at once.
 */
public final class HotSearchLoader implements AsyncRequestListener {
    public final int kind;
    public final SearchActivity activity;
    public final SearchActivity owner;

    public HotSearchLoader(int kind, SearchActivity activity, SearchActivity owner) {
        this.kind = kind;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void asyncRequestSuccess(String result, int requestCode) {
        if (result == null) {
            return;
        }
        File file = WallpaperUtils.getSearchFile(activity, "HotWord.txt");
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(result.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("hotwords_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())))
                .apply();
        activity.hotWords = ActivityUtils.parseHotWords(result);
        owner.runOnUiThread(new SearchTask(owner, 0));
    }

    @Override
    public final void asyncRequestError(Exception e) {
    }
}
