package unnamed;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * A parsed weather report: the place it is for, the current conditions, the daily forecasts and,
 * when the service sends them, the hourly ones. The static tables map a condition code (0..47,
 * anything above read as 48, "not available") to its icon in each icon style.
 */
public final class ForecastData {
    public String locationKey;
    public String locationName;
    public String locality;
    public String country;
    public WeatherValues current;
    public ArrayList<DayForecast> forecasts = new ArrayList<>();
    public ArrayList<HourData> hours = new ArrayList<>();

    private static final int[] ICONS = table(R.drawable.weather_ic_thunder, R.drawable.weather_ic_sleet, R.drawable.weather_ic_rain,
            R.drawable.weather_ic_snow, R.drawable.weather_ic_fog, R.drawable.weather_ic_wind, R.drawable.weather_ic_cloudy,
            R.drawable.weather_ic_partly_cloudy, R.drawable.weather_ic_partly_cloudy_night, R.drawable.weather_ic_clear_night,
            R.drawable.weather_ic_sunny, R.drawable.weather_ic_na);
    private static final int[] S8_ICONS = table(R.drawable.weather_s8_thunder, R.drawable.weather_s8_sleet, R.drawable.weather_s8_rain,
            R.drawable.weather_s8_snow, R.drawable.weather_s8_fog, R.drawable.weather_s8_wind, R.drawable.weather_s8_cloudy,
            R.drawable.weather_s8_partly_cloudy, R.drawable.weather_s8_partly_cloudy_night, R.drawable.weather_s8_clear_night,
            R.drawable.weather_s8_sunny, R.drawable.weather_s8_na);
    private static final int[] IMAGES = table(R.drawable.weather_bg_thunder, R.drawable.weather_bg_sleet, R.drawable.weather_bg_rain,
            R.drawable.weather_bg_snow, R.drawable.weather_bg_fog, R.drawable.weather_bg_wind, R.drawable.weather_bg_cloudy,
            R.drawable.weather_bg_partly_cloudy, R.drawable.weather_bg_partly_cloudy_night, R.drawable.weather_bg_clear_night,
            R.drawable.weather_bg_sunny, R.drawable.weather_bg_na);

    /**
     * 49 entries, one per condition code: 0-4, 37-39, 45 and 47 thunder; 5-8, 10, 17, 18 and 35
     * sleet or hail; 9, 11, 12 and 40 rain; 13-16, 41-43 and 46 snow; 19-22 fog or haze; 23-25
     * wind or cold; 26 cloudy; 28, 30 and 44 partly cloudy; 27 and 29 partly cloudy at night; 31
     * and 33 clear night; 32, 34 and 36 sunny; 48 not available.
     */
    private static int[] table(int thunder, int sleet, int rain, int snow, int fog, int wind, int cloudy, int partlyCloudy,
                               int partlyCloudyNight, int clearNight, int sunny, int notAvailable) {
        return new int[]{thunder, thunder, thunder, thunder, thunder, sleet, sleet, sleet, sleet, rain,
                sleet, rain, rain, snow, snow, snow, snow, sleet, sleet, fog,
                fog, fog, fog, wind, wind, wind, cloudy, partlyCloudyNight, partlyCloudy, partlyCloudyNight,
                partlyCloudy, clearNight, sunny, clearNight, sunny, sleet, sunny, thunder, thunder, thunder,
                rain, snow, snow, snow, partlyCloudy, thunder, snow, thunder, notAvailable};
    }

    public static int[] iconResources() {
        return ICONS;
    }

    public static int[] getIconRes() {
        return ICONS;
    }

    public static int[] getWeatherIcons() {
        return ICONS;
    }

    public static int[] conditionIcons() {
        return ICONS;
    }

    public static int[] s8IconResources() {
        return S8_ICONS;
    }

    public static int[] getAltIconRes() {
        return S8_ICONS;
    }

    public static int[] conditionImages() {
        return IMAGES;
    }
}
