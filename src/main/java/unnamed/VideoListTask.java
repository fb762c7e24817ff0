package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.welrovan.videowallpaper.VideoWallpaperActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the store's video list from the video wallpaper config and sends it to handler as
 * message 1: one JSONObject per video with name, thumbnail, url and prime_tag. A failed fetch
 * sends an empty list.
 */
public final class VideoListTask extends AsyncTask<Void, Void, ArrayList<JSONObject>> {
    public final int type;
    public VideoWallpaperActivity activity;
    public Handler handler;

    public VideoListTask(int type) {
        this.type = type;
    }

    @Override
    protected ArrayList<JSONObject> doInBackground(Void... voids) {
        ArrayList<JSONObject> videos = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("pkg", activity.getPackageName());
        try {
            JSONArray array = new JSONObject(WallpaperConfigUtils.fetchConfigText(bundle)).getJSONArray("videos");
            for (int i = 0; i < array.length(); i++) {
                videos.add(array.getJSONObject(i));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return videos;
    }

    @Override
    protected void onPostExecute(ArrayList<JSONObject> videos) {
        handler.obtainMessage(type, videos).sendToTarget();
    }
}
