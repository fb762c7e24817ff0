package com.norsalix.launcher.theme.store;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

/**
 * Crops the cropper's image and sets it as the wallpaper off the main thread, then closes the
 * cropper.
 */
public class PreviewTask extends AsyncTask<Void, Void, Boolean> {
    private final WallpaperCropperActivity activity;

    public PreviewTask(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            Bitmap cropped = activity.cropView.getCroppedImage();
            if (cropped == null) {
                return false;
            }
            activity.wallpaperManager.setBitmap(cropped);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) {
            Toast.makeText(activity.getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }
        activity.setResult(WallpaperCropperActivity.RESULT_OK);
        activity.finish();
    }
}
