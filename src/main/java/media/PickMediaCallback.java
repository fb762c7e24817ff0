/*
 * Result callback of the image picker: a picked image's Uri goes as intent data to
 * WallpaperCropperActivity, started from the wallpaper tab activity.
 */
package media;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.WallpaperTabActivity;

/**
 * The picked image opens in the wallpaper cropper; nothing happens when the picker was closed.
 */
public class PickMediaCallback implements ActivityResultCallback<Uri> {
    private final WallpaperTabActivity activity;

    public PickMediaCallback(WallpaperTabActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // The picker gives null when it is closed without a choice.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(activity, WallpaperCropperActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
