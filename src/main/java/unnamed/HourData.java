package unnamed;

/**
 * One hour of a weather forecast. dateTimes and date, temp and temperature hold the same values
 * under the names different callers use. toString gives the "HourData{key='value', ...}" form that
 * WeatherPlace.parseHourData reads back.
 */
public final class HourData {
    public String code;
    public String date;
    public String dateTimes;
    public String icon;
    public String temp;
    public String temperature;

    /**
     * The icon for this hour's condition code; a missing or unknown code shows the "not
     * available" icon.
     */
    public int getIconRes() {
        int index = 48;
        try {
            index = Math.min(48, Math.max(0, Integer.parseInt(code)));
        } catch (NumberFormatException e) {
        }
        return ForecastData.iconResources()[index];
    }

    @Override
    public String toString() {
        return "HourData{dateTimes='" + dateTimes + "', code='" + code + "', icon='" + icon + "', temp='" + temp + "'}";
    }
}
