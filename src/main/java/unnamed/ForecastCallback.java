/*
 * Hands back a single string result through onResult.
 */
package unnamed;

public interface ForecastCallback {
    void onResult(String result);
}
