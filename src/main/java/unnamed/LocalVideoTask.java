package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.norsalix.launcher.LauncherApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the downloaded video wallpapers (VideoWallpaper/*.mp4 in the app's external files) and
 * sends them to handler as message 0.
 */
public final class LocalVideoTask extends AsyncTask<Void, Void, ArrayList<File>> {
    public Handler handler;

    @Override
    protected ArrayList<File> doInBackground(Void... voids) {
        File folder = new File(LauncherApplication.instance.getExternalFilesDir(null), "VideoWallpaper");
        ArrayList<File> videos = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        return videos;
    }

    @Override
    protected void onPostExecute(ArrayList<File> videos) {
        handler.obtainMessage(0, videos).sendToTarget();
    }
}
