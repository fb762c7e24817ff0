package unnamed;

/**
 * Shows weather on the main thread after the work before it: kind 0 puts the weather view that
 * WeatherWidgetLoader built into its WeatherHost, kind 1 redraws a WeatherWidgetView from the
 * weather it loaded.
 */
public final class RefreshRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                WeatherHost host = (WeatherHost) owner;
                host.removeAllViews();
                if (host.weatherView != null) {
                    host.addView(host.weatherView);
                }
                return;
            }
            case 1: {
                WeatherWidgetView view = (WeatherWidgetView) owner;
                view.bindWeather(view.widgetType, view.weatherInfo);
                return;
            }
            default:
                return;
        }
    }
}
