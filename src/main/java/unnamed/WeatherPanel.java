/*
 * Exposes one call to refresh its weather.
 */
package unnamed;

public interface WeatherPanel {
    void refreshWeather();
}
