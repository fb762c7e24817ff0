package unnamed;

/**
 * Runs a weather parse in the background, then on the main thread saves what it parsed and
 * redraws the widget that asked for it.
 */
public final class AsyncLoader {
    public static void runAsync(Runnable task, ErrorCallback followUp) {
        AsyncExecutor2.execute(task, () -> {
            WeatherWidgetView view = (WeatherWidgetView) followUp.owner;
            WeatherStyleView.applyForecast(((ForecastData[]) followUp.result)[0], view.getContext());
            new RefreshRunnable(view, 1).run();
        });
    }
}
