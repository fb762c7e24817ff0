/*
 * Receives a weather result as a single string.
 */
package unnamed;

public interface WeatherCallback {
    void onResult(String result);
}
