/*
 * Ends a clock view's refresh: the spinning refresh icon stops and is set back upright, then the
 * view updates for the current time.
 */
package unnamed;

import com.norsalix.kkwidget.SamsungWeatherClockView;

public final class ViewRefreshTask implements Runnable {
    public final SamsungWeatherClockView view;
    public final int type;

    public ViewRefreshTask(SamsungWeatherClockView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        // With no animator, the icon's rotation is left as it is.
        if (this.view.refreshAnimator != null) {
            this.view.refreshAnimator.cancel();
            this.view.refreshIcon.setRotation(0.0f);
        }
        this.view.onTimeChange();
    }
}
