package unnamed;

/**
 * One day of a weather forecast. Several callers name the same values differently: code and
 * conditionCode, day and dayName, high and highTemp, low and lowTemp hold the same data. toString
 * gives the "key:value|..." form that WeatherPlace.parseForecasts reads back.
 */
public final class DayForecast {
    public String code;
    public String conditionCode;
    public long date;
    public String day;
    public String dayName;
    public String description;
    public String high;
    public String highTemp;
    public String icon;
    public String low;
    public String lowTemp;
    public String text;

    @Override
    public String toString() {
        return "description:" + description + "|day:" + day + "|low:" + low + "|code:" + code + "|date:" + date
                + "|high:" + high + "|icon:" + icon + "|text:" + text;
    }
}
