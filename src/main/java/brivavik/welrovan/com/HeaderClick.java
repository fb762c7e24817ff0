package brivavik.welrovan.com;

import android.view.View;

/**
 * Counts the points and days up again from zero.
 */
public class HeaderClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public HeaderClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animatePoints(0, activity.pointsBalance);
        activity.animateDays(0, activity.dayCount);
    }
}
