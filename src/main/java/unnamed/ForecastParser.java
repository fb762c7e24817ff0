package unnamed;

/**
 * Parses a weather report for a widget into the one-element slot its follow-up reads.
 */
public final class ForecastParser implements Runnable {
    public final WeatherWidgetView2 view;
    public final int kind;
    public final ForecastData[] slot;
    public final String result;

    public ForecastParser(WeatherWidgetView2 view, int kind, ForecastData[] slot, String result) {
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
