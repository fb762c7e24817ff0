/*
 * Callback interface that hands a listener the new WeatherPlace through onUpdated.
 */
package unnamed;

public interface OnUpdatedListener {
    void onUpdated(WeatherPlace newPlace);
}
