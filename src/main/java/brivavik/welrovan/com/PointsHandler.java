package brivavik.welrovan.com;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Takes the result of the latest PointsLoadTask: when the day has turned since the screen was
 * opened, check-in opens again.
 */
public class PointsHandler extends Handler {
    private final WeakReference<BrivaVikActivity> activityRef;

    public PointsHandler(BrivaVikActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BrivaVikActivity activity = activityRef.get();
        if (activity == null || msg.what != PointsLoadTask.MSG_LOADED
                || !(msg.obj instanceof Long) || (Long) msg.obj != activity.loadTime) {
            return;
        }
        if (msg.arg1 > activity.todayDate) {
            activity.todayDate = msg.arg1;
            activity.checkInButton.setEnabled(true);
        }
        activity.gridAdapter.notifyDataSetChanged();
    }
}
