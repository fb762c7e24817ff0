package unnamed;

import com.example.search.SearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Receives the top-sites list of the search page. The answer is kept in TopSites.txt, from where
 * the page shows it.
 */
public final class TopSitesLoader implements AsyncRequestListener {
    public final SearchActivity activity;

    public TopSitesLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void asyncRequestSuccess(String result, int requestCode) {
        File file = WallpaperUtils.getSearchFile(activity, "TopSites.txt");
        if (file == null || result == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(result.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        activity.runOnUiThread(new BackgroundTask(this, 3));
    }

    @Override
    public final void asyncRequestError(Exception e) {
    }
}
