package unnamed;

import android.widget.FrameLayout;

/**
 * Parses a weather report for a weather widget (WeatherWidgetView or WeatherWidgetView2) into the
 * one-element slot its follow-up reads.
 */
public final class ConditionCallback implements Runnable {
    public final FrameLayout view;
    public final int kind;
    public final ForecastData[] slot;
    public final String result;

    public ConditionCallback(FrameLayout view, int kind, ForecastData[] slot, String result) {
        this.view = view;
        this.kind = kind;
        this.slot = slot;
        this.result = result;
    }

    @Override
    public final void run() {
        slot[0] = WeatherUrlBuilder.parseForecast(result);
    }
}
