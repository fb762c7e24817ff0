/*
 * Posted task for the weather activity. Mode 0 triggers the action button's click through
 * performClick; any other mode makes the overlay invisible (it keeps its layout space) and then
 * calls onOverlayHidden.
 */
package unnamed;

import android.view.View;

import com.weather.widget.WidgetWeatherActivity;

public final class WeatherActivityRunnable implements Runnable {
  public final int mode;
  public final WidgetWeatherActivity activity;
  public WeatherActivityRunnable(WidgetWeatherActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        this.activity.actionButton.performClick();
        return;
      default:
        this.activity.overlayView.setVisibility(View.INVISIBLE);
        this.activity.onOverlayHidden();
    }
  }
}
