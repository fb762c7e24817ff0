/*
 * Has a single refresh call and nothing more.
 */
package unnamed;

public interface WeatherLoader {
    void refresh();
}
