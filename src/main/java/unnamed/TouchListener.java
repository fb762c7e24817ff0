package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.norsalix.prime.PrimeActivity;

/**
 * Touches on the prime screen's pager (type 7): the automatic scrolling pauses while a finger is
 * down and starts again when it is lifted. The touch itself goes on to the pager.
 */
public final class TouchListener implements View.OnTouchListener {

    public final PrimeActivity activity;
    public final int type;

    public TouchListener(PrimeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (activity.scrollPending) {
                    activity.handler.removeCallbacks(activity.scrollRunnable);
                    activity.scrollPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.scheduleScroll();
                break;
        }
        return false;
    }
}
