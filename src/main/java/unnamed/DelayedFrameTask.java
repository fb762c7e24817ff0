package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.da.config.activity.AppRecommendActivity;
import com.norsalix.launcher.Launcher;

import java.io.File;

/**
 * Work posted for a later frame or for the main thread, by kind:
 * 6 shows a recommended app's downloaded media, picking the view by file type;
 * 15 shows the effect view once it is laid out;
 * 16 turns the wallpaper picker's set button on once a saved wallpaper's picture is loaded;
 * 17 stops following an animation's first frames;
 * 26 keeps a snapshot of the device model state for the debug log.
 */
public final class DelayedFrameTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object extra;

    public DelayedFrameTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = null;
    }

    public DelayedFrameTask(Object task, int kind, Object activity, boolean unused) {
        this.kind = kind;
        this.owner = activity;
        this.value = task;
        this.extra = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                AppRecommendActivity activity = (AppRecommendActivity) ((ActionHandler2) owner).secondary;
                File file = (File) value;
                if (file == null || !file.exists()) {
                    return;
                }
                String name = file.getName();
                if (name.endsWith(".png")) {
                    activity.mediaView.showImage(file);
                } else if (name.endsWith(".gif")) {
                    activity.mediaView.setWebView(file);
                } else {
                    activity.mediaView.setVideoView(file);
                }
                return;
            }
            case 15:
                ((View) value).setVisibility(View.VISIBLE);
                return;
            case 16:
                new MultiTaskRunnable(value, 12, owner, false).run();
                return;
            case 17:
                ((ValueAnimator) value).removeUpdateListener((FrameSyncListener) owner);
                return;
            case 26:
                Launcher.debugLogList.clear();
                Launcher.debugLogList = ((DeviceModelState) value).snapshot();
                return;
            default:
                return;
        }
    }
}
