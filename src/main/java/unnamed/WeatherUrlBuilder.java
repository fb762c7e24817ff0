/*
 * Builds the weather-service request for a place, fetches the report with one shared OkHttp client
 * and turns its JSON into ForecastData. fetchForecast hands the response body to parseWeather, and
 * parseForecast reparses a stored report without a place. When a place is given, parseWeather also
 * copies the location, current conditions, icons and forecast lists onto it. parseWeather sets the
 * static WeatherValues.latest as a side effect.
 */
package unnamed;

import android.text.TextUtils;

import com.weather.widget.WidgetWeatherActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client side of the weather service. A report is requested for a place's coordinates (or its
 * woeid when it has none) in Fahrenheit, as JSON:
 * {"location":{"woeid","city","country"},
 *  "current_observation":{"condition":{"text","code","temperature"}},
 *  "forecasts":[{"day","date" (seconds),"low","high","text","code"}],
 *  "hourly":[{"time","temperature","code"}]}  (hourly is optional).
 */
public final class WeatherUrlBuilder {
    private static final String SERVICE_URL = "https://weather.example/forecastrss";
    /**
     * Shared by all fetches so OkHttp can reuse its connections.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String buildUrl(WeatherPlace place) {
        // The setting com.lib.request.host points the .example host at another server, as for Request.
        String service = com.lib.request.Request.serverUrl(SERVICE_URL);
        // Coordinates are used only when both are non-empty; for example lat "51.5" with an empty
        // lon falls back to the woeid query.
        if (!TextUtils.isEmpty(place.lat) && !TextUtils.isEmpty(place.lon)) {
            return service + "?lat=" + place.lat + "&lon=" + place.lon + "&format=json&u=f";
        }
        return service + "?woeid=" + place.woeid + "&format=json&u=f";
    }

    /**
     * Requests the report at url and parses it for place. Throws on a network or parse failure.
     */
    public static ForecastData fetchForecast(String url, WeatherPlace place) throws IOException, JSONException {
        // execute() blocks the calling thread, and try-with-resources closes the response on both
        // the return and the throw paths.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body becomes an IOException carrying the status code,
            // so callers handle it like a network failure.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("weather service answered " + response.code());
            }
            return parseWeather(response.body().string(), place);
        }
    }

    /**
     * Parses a stored report; null for a null or unreadable one.
     */
    public static ForecastData parseForecast(String json) {
        if (json == null) {
            return null;
        }
        try {
            // Without a place only the ForecastData is built, but WeatherValues.latest is still
            // overwritten.
            return parseWeather(json, null);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Parses a report. A non-null place takes the report's place, current conditions and
     * forecasts, so it can be saved as the widgets' weather.
     */
    public static ForecastData parseWeather(String json, WeatherPlace place) throws JSONException {
        JSONObject root = new JSONObject(json);
        ForecastData data = new ForecastData();
        // The location block is optional, so its fields keep their defaults when it is absent.
        JSONObject location = root.optJSONObject("location");
        if (location != null) {
            data.locationKey = location.optString("woeid");
            data.locationName = location.optString("city");
            data.locality = location.optString("city");
            data.country = location.optString("country");
        }
        // Unlike the other sections, current_observation.condition is required: getJSONObject
        // throws JSONException and the whole parse fails.
        JSONObject condition = root.getJSONObject("current_observation").getJSONObject("condition");
        WeatherValues current = new WeatherValues();
        current.temperature = condition.optString("temperature");
        // A missing code defaults to "3200", as it does for days and hours.
        current.conditionCode = condition.optString("code", "3200");
        data.current = current;
        // This static is replaced by every parse that gets this far, including reparsed stored
        // reports.
        WeatherValues.latest = current;

        JSONArray days = root.optJSONArray("forecasts");
        for (int i = 0; days != null && i < days.length(); i++) {
            JSONObject item = days.getJSONObject(i);
            DayForecast day = new DayForecast();
            day.day = item.optString("day");
            // The paired fields receive the same value under both names.
            day.dayName = day.day;
            // The service gives seconds and the result is milliseconds, for example 1700000000
            // becomes 1700000000000.
            day.date = item.optLong("date") * 1000L;
            day.low = item.optString("low");
            day.lowTemp = day.low;
            day.high = item.optString("high");
            day.highTemp = day.high;
            day.text = item.optString("text");
            day.description = day.text;
            day.code = item.optString("code", "3200");
            day.conditionCode = day.code;
            day.icon = day.code;
            data.forecasts.add(day);
        }
        JSONArray hours = root.optJSONArray("hourly");
        for (int i = 0; hours != null && i < hours.length(); i++) {
            JSONObject item = hours.getJSONObject(i);
            HourData hour = new HourData();
            hour.dateTimes = item.optString("time");
            hour.date = hour.dateTimes;
            hour.temp = item.optString("temperature");
            hour.temperature = hour.temp;
            hour.code = item.optString("code", "3200");
            hour.icon = hour.code;
            data.hours.add(hour);
        }

        if (place != null) {
            // The place keeps its woeid when the report's woeid is empty.
            if (!TextUtils.isEmpty(data.locationKey)) {
                place.woeid = data.locationKey;
            }
            // An existing locality is kept, and the country is only filled in together with it.
            if (TextUtils.isEmpty(place.locality)) {
                place.locality = data.locality;
                place.country = data.country;
            }
            // The place's temperatures are stored in its unit (Fahrenheit unless it is "C").
            String unit = "C".equals(place.unit) ? "C" : "F";
            place.temperature = WidgetWeatherActivity.inUnit(current.temperature, unit);
            // This is the icon-table index. Codes above 48, including the "3200" default, and
            // codes that are not numbers all become 48, while "30" stays 30.
            int code = 48;
            try {
                code = Math.min(48, Integer.parseInt(current.conditionCode));
            } catch (NumberFormatException e) {
            }
            place.iconCode = code;
            place.icon = ForecastData.iconResources()[code];
            place.s8Icon = ForecastData.s8IconResources()[code];
            place.weatherDescription = condition.optString("text");
            // Any unit other than "C" is stored as "F", matching the conversion above.
            place.unit = unit;
            // High and low come only from the first forecast day, and without forecasts the
            // previous values stay.
            if (!data.forecasts.isEmpty()) {
                place.highTemp = WidgetWeatherActivity.inUnit(data.forecasts.get(0).high, unit);
                place.lowTemp = WidgetWeatherActivity.inUnit(data.forecasts.get(0).low, unit);
            }
            // These are copies, so later changes to data's lists do not reach the place.
            place.forecastList = new ArrayList(data.forecasts);
            place.forecastStr = data.forecasts.toString();
            place.hourDataList = new ArrayList(data.hours);
            // The hourly string is kept only for at least seven hours and is otherwise null, while
            // the list keeps any count.
            place.hourDataStr = data.hours.size() >= 7 ? data.hours.toString() : null;
        }
        return data;
    }
}
