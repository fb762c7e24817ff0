/*
 * Click handler for a weather clock view, with the action code choosing the behaviour. Actions 0
 * and 1 both register the view with WidgetWeatherActivity and open that activity. Any other action
 * refreshes the forecast: it reloads the saved place and does nothing without an available
 * network. It opens the activity when no place is saved, and otherwise starts a fresh fetch task
 * and spins the refresh icon.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norsalix.kkwidget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;

public final class WeatherClockClickListener implements View.OnClickListener {
    public final int action;
    public final SamsungWeatherClockView clockView;

    public WeatherClockClickListener(SamsungWeatherClockView view, int i) {
        this.action = i;
        this.clockView = view;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SamsungWeatherClockView samsungWeatherClockView = this.clockView;
        switch (i) {
            case 0:
                WidgetWeatherActivity.setPendingView(samsungWeatherClockView);
                WidgetWeatherActivity.start(samsungWeatherClockView.getContext());
                break;
            case 1:
                WidgetWeatherActivity.setPendingView(samsungWeatherClockView);
                WidgetWeatherActivity.start(samsungWeatherClockView.getContext());
                break;
            default:
                Context context = samsungWeatherClockView.getContext();
                // The place is re-read from widget_weather_preference on every tap, replacing
                // whatever the view held before.
                samsungWeatherClockView.place = WidgetWeatherActivity.loadPlace(context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE), null);
                NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                // Without an active, available network the tap ends here; the place is still
                // updated, but no fetch or animation starts.
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    return;
                }
                WeatherPlace place = samsungWeatherClockView.place;
                if (place != null) {
                    String feedUrl = WeatherUrlBuilder.buildUrl(place);
                    WeatherFetchTask weatherFetchTask = samsungWeatherClockView.weatherTask;
                    if (weatherFetchTask != null) {
                        // An earlier task is cancelled, with interruption allowed only if it was
                        // not already cancelled, and the new task then replaces it in the view's
                        // field.
                        weatherFetchTask.cancel(true ^ weatherFetchTask.isCancelled());
                    }
                    samsungWeatherClockView.weatherTask = new WeatherFetchTask();
                    // The view itself is the callback, and request type 102 is set before execute
                    // so the task carries it from the start.
                    samsungWeatherClockView.weatherTask.setCallback(samsungWeatherClockView);
                    WeatherFetchTask task = samsungWeatherClockView.weatherTask;
                    task.requestType = 102;
                    task.execute(feedUrl);
                    samsungWeatherClockView.refreshIcon.setPivotX(samsungWeatherClockView.refreshIcon.getWidth() / 2.0f);
                    samsungWeatherClockView.refreshIcon.setPivotY(samsungWeatherClockView.refreshIcon.getWidth() / 2.0f);
                    // Any earlier spin is cancelled before its animator is replaced. The new one
                    // turns the icon 0 to 360 degrees every 600 ms and repeats indefinitely.
                    if (samsungWeatherClockView.refreshAnimator != null) {
                        samsungWeatherClockView.refreshAnimator.cancel();
                    }
                    samsungWeatherClockView.refreshAnimator = ObjectAnimator.ofFloat(samsungWeatherClockView.refreshIcon, View.ROTATION, 0.0f, 360.0f);
                    samsungWeatherClockView.refreshAnimator.setDuration(600L).setRepeatCount(ValueAnimator.INFINITE);
                    samsungWeatherClockView.refreshAnimator.start();
                    break;
                } else {
                    WidgetWeatherActivity.setPendingView(samsungWeatherClockView);
                    WidgetWeatherActivity.start(samsungWeatherClockView.getContext());
                    break;
                }
        }
    }
}
