/*
 * Receives the Glide load of the wallpaper for the cropper. A bitmap result is stored in the
 * activity and shown in the crop view, and the activity's loading state ends whether the load
 * succeeds or fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.view.CropImageView;

/**
 * Takes the downloaded wallpaper into the cropper and enables its controls.
 */
public final class CroppedImageTarget extends CustomTarget<Drawable> {
    public final WallpaperCropperActivity activity;
    public final CropImageView cropImageView;

    public CroppedImageTarget(WallpaperCropperActivity activity, CropImageView cropImageView) {
        this.activity = activity;
        this.cropImageView = cropImageView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // A drawable that is not a BitmapDrawable is passed over, leaving originalBitmap
        // unchanged, yet loading still ends.
        if (resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            activity.originalBitmap = bitmap;
            cropImageView.setImageBitmap(bitmap);
        }
        activity.setLoading(false);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Loading ends on failure as well, so the activity does not keep waiting.
        activity.setLoading(false);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
