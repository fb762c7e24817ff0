/*
 * Each constructor stores its screen as target and fixes type for that screen. The video wallpaper
 * handler runs on the looper it is given, and the other two run on the main looper. handleMessage
 * casts target according to type, so type and constructor must match. Messages for any type other
 * than 1, 11 or 12 are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;
import com.norsalix.notificationtoolbar.CleanToastView;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.videowallpaper.VideoWallpaperActivity;

/**
 * Main-thread handler of one screen, picked by type: 1 hides the clean toast, 11 ends the video
 * wallpaper screen's loading once a list has arrived, 12 tells that setting the wallpaper failed.
 */
public final class LauncherHandler extends Handler {
    public final int type;
    public final Object target;

    public LauncherHandler(CleanToastView view, int type) {
        super(Looper.getMainLooper());
        this.type = type;
        this.target = view;
    }

    public LauncherHandler(VideoWallpaperActivity activity, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = activity;
    }

    public LauncherHandler(WallpaperCropperActivity activity, int type) {
        super(Looper.getMainLooper());
        this.type = type;
        this.target = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (type) {
            case 1: {
                CleanToastView view = (CleanToastView) target;
                // The shown flag makes repeated messages start the hide animation only once.
                if (view.shown) {
                    view.shown = false;
                    view.hideAnimator.start();
                }
                return;
            }
            case 11: {
                VideoWallpaperActivity activity = (VideoWallpaperActivity) target;
                activity.loading = false;
                // isReady is static, so it is shared by every instance of the activity.
                VideoWallpaperActivity.isReady = true;
                // Both the progress dialog holder and its dialog may be absent, so each is checked
                // before dismissing.
                if (activity.progressDialog != null && activity.progressDialog.dialog != null) {
                    ((Dialog) activity.progressDialog.dialog).dismiss();
                }
                // The list a loading task sent: what 0 the downloaded videos, 1 the store's.
                if (activity.viewPager != null && activity.viewPager.getAdapter() instanceof VideoPagerAdapter) {
                    ((VideoPagerAdapter) activity.viewPager.getAdapter()).setVideos(msg.what, (java.util.List) msg.obj);
                }
                return;
            }
            case 12: {
                // Only what 1001 shows the failure toast; other message codes are ignored.
                if (msg.what == 1001) {
                    WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
                    Toast.makeText(activity.getApplicationContext(), R.string.wallpaper_load_fail, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
