/*
 * Fills a one-element results array with a forecast for a URL and place, so the caller can read
 * the result after run. Kind 0 hands the array, URL and place to the clock widget's static
 * loadForecast. Every other kind stores what WeatherUrlBuilder.fetchForecast returns in
 * results[0]. Any exception is swallowed and leaves results[0] as it was.
 */
package unnamed;

import com.weather.widget.LiuDigtalClock;

public final class ImageLoadTask implements Runnable {

    public final int kind;

    public final WeatherPlace callback;

    public final String url;

    public final ForecastData[] results;

    public ImageLoadTask(ForecastData[] results, String url, WeatherPlace place,
            int i) {
        this.kind = i;
        this.results = results;
        this.url = url;
        this.callback = place;
    }

    @Override
    public final void run() {
        int i = this.kind;
        WeatherPlace callback = this.callback;
        String url = this.url;
        ForecastData[] results = this.results;
        switch (i) {
            case 0:
                LiuDigtalClock.loadForecast(results, url, callback);
                return;
            case 1:
                // Cases 1, 2 and default run the same fetch.
                try {
                    results[0] = WeatherUrlBuilder.fetchForecast(url, callback);
                } catch (Exception e) {
                }
                return;
            case 2:
                try {
                    results[0] = WeatherUrlBuilder.fetchForecast(url, callback);
                } catch (Exception e2) {
                }
                return;
            default:
                try {
                    results[0] = WeatherUrlBuilder.fetchForecast(url, callback);
                } catch (Exception e3) {
                }
                return;
        }
    }
}
