/*
 * Runs on AsyncTask's worker thread. The target file is fixed on the main thread, then the video
 * is streamed into a sibling .part file and renamed into place, followed by a best-effort
 * thumbnail fetch. Whole-number percentages flow from publishProgress to onProgressUpdate.
 * activity must be set before execute, because onPreExecute reads it; the result step uses
 * activityRef instead and skips all UI once that activity is gone or finishing. The execute params
 * are not read, since url, thumbnailUrl and videoName come from fields.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;
import com.welrovan.videowallpaper.VideoPreviewActivity;
import com.welrovan.videowallpaper.view.DownloadProgressButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a store video, and its thumbnail beside it, to VideoWallpaper/<videoName>.mp4 under
 * the app's external files, showing the progress on the button. When done it sends
 * "download_video" to the preview; a failed or cancelled download leaves no file.
 */
public final class VideoDownloadTask extends AsyncTask<String, Integer, Boolean> {
    public VideoPreviewActivity activity;
    public WeakReference<VideoPreviewActivity> activityRef;
    public DownloadProgressButton progressButton;
    public String url;
    public String thumbnailUrl;
    public String videoName;
    private File videoFile;

    @Override
    protected void onPreExecute() {
        File dir = new File(activity.getExternalFilesDir(null), "VideoWallpaper");
        // The result of mkdirs is not checked. If the folder cannot be made, the later
        // FileOutputStream throws an IOException and the task returns false.
        dir.mkdirs();
        videoFile = new File(dir, videoName + ".mp4");
        progressButton.setCurrentText("0%");
    }

    @Override
    protected Boolean doInBackground(String... params) {
        OkHttpClient client = new OkHttpClient();
        // Bytes go to the .part file, so videoFile appears only once complete. The finally block
        // deletes the partial on every exit; after a successful rename the .part path no longer
        // exists.
        File partial = new File(videoFile.getPath() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            long total = body.contentLength();
            long received = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Cancellation is checked once per 8192-byte read. Returning false still
                    // passes through the finally block that removes the partial.
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, count);
                    received += count;
                    // contentLength is -1 when the size is unknown, so progress is published only
                    // with a known total. For example, 4194304 bytes of 8388608 gives 50.
                    if (total > 0) {
                        publishProgress((int) (received * 100 / total));
                    }
                }
            }
            if (!partial.renameTo(videoFile)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            partial.delete();
        }
        // A thumbnail failure does not fail the task: an IOException deletes the half-written jpg,
        // and true is still returned.
        if (thumbnailUrl != null) {
            File thumbnail = new File(videoFile.getParentFile(), videoName + ".jpg");
            try (Response response = client.newCall(new Request.Builder().url(thumbnailUrl).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    try (OutputStream out = new FileOutputStream(thumbnail)) {
                        out.write(body.bytes());
                    }
                }
            } catch (IOException e) {
                thumbnail.delete();
            }
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressButton.setCurrentText(values[0] + "%");
    }

    @Override
    protected void onPostExecute(Boolean success) {
        VideoPreviewActivity preview = activityRef.get();
        if (preview == null || preview.isFinishing()) {
            return;
        }
        if (success) {
            Intent intent = new Intent("download_video");
            intent.setPackage(preview.getPackageName());
            preview.sendBroadcast(intent);
        } else {
            // The video file is deleted so a failure leaves nothing behind, and the button becomes
            // clickable again for a retry.
            videoFile.delete();
            progressButton.setClickable(true);
            progressButton.setCurrentText(preview.getString(R.string.click_to_download));
            Toast.makeText(preview, R.string.video_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        // AsyncTask calls this instead of onPostExecute after cancel, so the video file is removed
        // here. The partial was already deleted in doInBackground's finally block.
        videoFile.delete();
    }
}
