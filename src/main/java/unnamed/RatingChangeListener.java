/*
 * Rating bar listener that stores the rounded rating on its ActionHandler, for example 3.6 plus an
 * offset of 0 gives 4, and then either defers submission by 200 ms or submits at once.
 */
package unnamed;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ActionHandler owner;

    public RatingChangeListener(ActionHandler actionHandler) {
        this.owner = actionHandler;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        BackgroundTask task = this.owner.task;
        this.owner.rating = Math.round(f + this.owner.ratingOffset);
        long currentTimeMillis = System.currentTimeMillis();
        // With no recorded change time, or within 200 ms of it, the task is posted only once;
        // otherwise any pending task is cancelled and submit runs immediately.
        if (this.owner.lastChangeTime == 0 || currentTimeMillis - this.owner.lastChangeTime <= 200) {
            if (!this.owner.scheduled) {
                this.owner.scheduled = true;
                this.owner.handler.postDelayed(task, 200);
                return;
            }
            return;
        }
        this.owner.scheduled = false;
        this.owner.handler.removeCallbacks(task);
        this.owner.submit();
    }
}
