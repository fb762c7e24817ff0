package unnamed;

/**
 * The weather widget's follow-up to a forecast parse: target is the WeatherWidgetView2 and data
 * its one-element forecast slot. (Its Play Billing logging role is mended out: it used the
 * library's internal logger classes.)
 */
public final class BillingEventLogger implements EventLogger, ErrorListener {
    public final Object target;
    public Object data;

    public BillingEventLogger(Object object, Object object2) {
        this.target = object;
        this.data = object2;
    }

    @Override
    public void onError(String err) {
        // Returns early when the first forecast entry is null; otherwise it asks the target view
        // to refresh.
        if (((ForecastData[]) this.data)[0] == null) return;
        try {
            ((WeatherWidgetView2) target).refreshWeather();
        } catch (Exception e) {
        }
    }
}
