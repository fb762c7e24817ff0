/*
 * One Runnable serves two jobs chosen by kind, using four untyped slots whose meaning depends on
 * which constructor filled them. run casts the slots back to the types that constructor took, so
 * kind must match the constructor used.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lib.liveeffect.PictureEffectSettingActivity;
import com.lib.request.Request;
import com.lib.request.util.DownloadParser;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Kind 6 decodes the stored pictures of a picture effect into the screen's picture list, then
 * closes the loading dialog and refreshes the effect on the main thread. Kind 7 writes a
 * downloaded resource to its file; a failure is reported to the caller's callback.
 */
public final class PictureLoadTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PictureLoadTask(int kind, PictureEffectSettingActivity activity, String[] paths, ArrayList pictures, AlertDialog dialog) {
        this.kind = kind;
        this.first = activity;
        this.second = paths;
        this.third = pictures;
        this.fourth = dialog;
    }

    public PictureLoadTask(int kind, File file, Response response, ArrayList<Request.DownloadCallback> callbacks, Request.DownloadCallback callback) {
        this.kind = kind;
        this.first = file;
        this.second = response;
        this.third = callbacks;
        this.fourth = callback;
    }

    @Override
    public void run() {
        // Only kind 6 takes the picture path; every other kind, not just 7, is handled as a
        // download.
        if (kind == 6) {
            PictureEffectSettingActivity activity = (PictureEffectSettingActivity) first;
            String[] paths = (String[]) second;
            ArrayList pictures = (ArrayList) third;
            AlertDialog dialog = (AlertDialog) fourth;
            // With a null path array the UI step below still runs, so the dialog is closed even
            // when nothing loads.
            if (paths != null) {
                for (String path : paths) {
                    // Paths are trimmed before decoding, and a file that cannot be decoded gives
                    // null and is skipped.
                    Bitmap bitmap = BitmapFactory.decodeFile(path.trim());
                    if (bitmap != null) {
                        // Adds lock on the list itself, so readers holding the same lock see whole
                        // updates.
                        synchronized (pictures) {
                            pictures.add(bitmap);
                        }
                    }
                }
            }
            // Dismissing the dialog and refreshing the effect run on the main thread; the
            // isShowing check skips a dialog that is already closed.
            activity.runOnUiThread(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.updateLiveEffect();
            });
            return;
        }
        File file = (File) first;
        Response response = (Response) second;
        ArrayList callbacks = (ArrayList) third;
        Request.DownloadCallback callback = (Request.DownloadCallback) fourth;
        try {
            DownloadParser.parse(file, (ResponseBody) response.body(), callbacks);
        } catch (Throwable error) {
            callback.onError();
        }
    }
}
