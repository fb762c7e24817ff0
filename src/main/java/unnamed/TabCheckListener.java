package unnamed;

import android.widget.RadioGroup;

import com.norsalix.launcher.cool.R;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.WallpaperCropperActivity;

/**
 * Mode 0 switches the theme store between its theme and wallpaper pages. Mode 2 sets the crop of
 * the wallpaper cropper: one screen wide, 1.1 screens, or two screens for a scrolling wallpaper.
 */
public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Object activity;
    public final int mode;

    public TabCheckListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mode == 0) {
            KKStoreTabHostActivity store = (KKStoreTabHostActivity) activity;
            store.viewPager.setCurrentItem(checkedId == R.id.wallpaper_tab ? 1 : 0, false);
            return;
        }
        WallpaperCropperActivity cropper = (WallpaperCropperActivity) activity;
        if (checkedId == R.id.static_type) {
            cropper.cropImageView.setCropSize(BitmapUtils.maxWidth, BitmapUtils.maxHeight);
        } else if (checkedId == R.id.static_scroll_type) {
            cropper.cropImageView.setCropSize((int) (BitmapUtils.maxWidth * 1.1), BitmapUtils.maxHeight);
        } else if (checkedId == R.id.scroll_type) {
            cropper.cropImageView.setCropSize(BitmapUtils.maxWidth * 2, BitmapUtils.maxHeight);
        }
    }
}
