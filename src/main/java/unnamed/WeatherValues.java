package unnamed;

/**
 * Current conditions of a weather report: temperature in Fahrenheit and the condition code
 * (0..47, 3200 when not available).
 */
public final class WeatherValues {
    static WeatherValues latest;
    public String temperature;
    public String conditionCode;

    /**
     * The current conditions of the last report parsed, or null before any.
     */
    public static WeatherValues current() {
        return latest;
    }
}
