package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.norsalix.launcher.widget.SimpleSpinner;
import com.norsalix.wallpaper.KKLiveWallpaper;

/**
 * Mode 1 is the wallpaper kind grid: 0 opens the system wallpaper pickers, 3 the parallax
 * wallpaper, the others the live wallpaper list. Mode 5 is a spinner's drop-down: the tapped row
 * becomes the selection and the drop-down closes.
 */
public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int mode;

    public PopupItemClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 1) {
            Activity activity = (KKLiveWallpaper) owner;
            Intent intent;
            if (position == 0) {
                intent = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null);
            } else if (position == 3) {
                intent = new Intent(activity, ParallaxPreviewActivity.class);
            } else {
                intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                return;
            }
            activity.finish();
            return;
        }
        SpinnerPopupWindow popup = (SpinnerPopupWindow) owner;
        SimpleSpinner spinner = popup.spinner;
        spinner.setSelection(position);
        if (spinner.getOnItemClickListener() != null) {
            spinner.performItemClick(view, position, id);
        }
        popup.dismiss();
    }
}
