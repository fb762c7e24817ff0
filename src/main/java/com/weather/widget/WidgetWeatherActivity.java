/*
 * Settings screen for the weather widgets that keeps one weather place in shared preferences as
 * Gson JSON and shows it. On open it takes a place a widget handed over through applyWeatherData,
 * or else the stored one. locate() fills in coordinates and a geocoded name off the main thread,
 * then requestWeather() fetches a report, parses it into the place on a worker thread and hands
 * the result to the main-thread handler as message 105. The raw report is kept as well, so
 * toggling the unit parses it again without network. Static fields carry the opening view, the
 * callback and a handed-over place from callers to the instance.
 */
package com.weather.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ExclusionStrategy;
import com.norsalix.kkwidget.SamsungWeatherClockView;
import com.norsalix.launcher.cool.R;

import java.util.List;
import java.util.Locale;

import unnamed.AsyncRequestListener;
import unnamed.BackgroundTask;
import unnamed.ForecastData;
import unnamed.WeatherActivityRunnable;
import unnamed.WeatherClockClickListener;
import unnamed.WeatherFetchTask;
import unnamed.WeatherPlace;
import unnamed.WeatherRefreshCallback;
import unnamed.WeatherUrlBuilder;
import unnamed.WeatherValues;

/**
 * Weather settings of the launcher's weather widgets: locates the device, stores the place and
 * its latest report in "widget_weather_preference" and switches between Fahrenheit and Celsius.
 * The place's temperatures are stored in the chosen unit with its mark (inUnit), and stored again
 * from the latest report when the unit changes.
 */
public class WidgetWeatherActivity extends AppCompatActivity {
    private static final String KEY_PLACE = "weather_place";
    /**
     * Every field named forecastList or hourDataList is left out of the JSON, in any class Gson
     * meets, so a stored place keeps only forecastStr, the text savePlace copies from the list.
     */
    private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getName().equals("forecastList") || field.getName().equals("hourDataList");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static android.content.SharedPreferences preference;
    public static boolean isPrimeUnlocked;
    /**
     * These three are set through static calls before start(), because the system creates the
     * activity and nothing is passed to it directly.
     */
    private static WeatherRefreshCallback callback;
    private static View pendingView;
    private static Object pendingData;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public String unit;
    public WeatherPlace location;
    public Handler handler;
    public View actionButton;
    public View overlayView;

    public static void launch(Context context) {
        start(context);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an activity,
     * such as a widget's or the application's.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setCallback(WeatherRefreshCallback refreshCallback) {
        callback = refreshCallback;
    }

    /**
     * The weather view that opened this screen; it refreshes once a place is set.
     */
    public static void setPendingView(View view) {
        pendingView = view;
    }

    /**
     * Records the widget so onOverlayHidden refreshes it later, then opens the screen from the
     * widget's own context.
     */
    public static void attachWidget(View widget) {
        pendingView = widget;
        start(widget.getContext());
    }

    /**
     * A widget's own weather place to show when this screen opens.
     */
    public static void applyWeatherData(Object weatherData) {
        pendingData = weatherData;
    }

    /**
     * "72" gives "22"; text that is no number is returned as it is.
     */
    public static String fahrenheitToCelsius(String fahrenheit) {
        // "98.6" gives (98.6 − 32) × 5 / 9 = 37.0, rounded to 37; "-40" stays "-40". Null makes
        // parseFloat throw NullPointerException and non-numeric text throws NumberFormatException;
        // both return the input unchanged, so null stays null.
        try {
            return String.valueOf(Math.round((Float.parseFloat(fahrenheit) - 32f) * 5f / 9f));
        } catch (NumberFormatException | NullPointerException e) {
            return fahrenheit;
        }
    }

    /**
     * A Fahrenheit figure as a place stores it, as MultiTaskRunnable 14 does: in the unit, then
     * "\u00b0C" or "\u00b0F". "72" gives "22\u00b0C" in "C" and "72\u00b0F" otherwise.
     */
    public static String inUnit(String fahrenheit, String unit) {
        return "C".equals(unit) ? fahrenheitToCelsius(fahrenheit) + "\u00b0C" : fahrenheit + "\u00b0F";
    }

    public static String toCelsius(String fahrenheit) {
        return fahrenheitToCelsius(fahrenheit);
    }

    public static SharedPreferences getWeatherPreferences(Context context) {
        return context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getWeatherPrefs(Context context) {
        return getWeatherPreferences(context);
    }

    public static SharedPreferences getWidgetPreferences(Context context) {
        return getWeatherPreferences(context);
    }

    /**
     * The stored place with its latest report, as JSON, or null.
     */
    public static String getWeatherData(Context context) {
        return getWeatherPreferences(context).getString(KEY_PLACE, null);
    }

    public static String readLocationData(Context context) {
        return getWeatherData(context);
    }

    /**
     * Null or empty text, JSON that Gson cannot read and a null parse result all give the
     * fallback, so a non-null fallback guarantees a non-null place.
     */
    public static WeatherPlace parseWeather(String data, WeatherPlace fallback) {
        if (TextUtils.isEmpty(data)) {
            return fallback;
        }
        try {
            WeatherPlace place = gson.fromJson(data, WeatherPlace.class);
            return place != null ? place : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    public static WeatherPlace parseLocation(String data, WeatherPlace fallback) {
        return parseWeather(data, fallback);
    }

    public static WeatherPlace loadPlace(SharedPreferences prefs, WeatherPlace fallback) {
        return parseWeather(prefs.getString(KEY_PLACE, null), fallback);
    }

    public static WeatherPlace loadWeather(SharedPreferences prefs, WeatherPlace fallback) {
        return loadPlace(prefs, fallback);
    }

    public static WeatherPlace loadWeatherPlace(SharedPreferences prefs, WeatherPlace fallback) {
        return loadPlace(prefs, fallback);
    }

    public static void savePlace(WeatherPlace place, SharedPreferences.Editor editor) {
        // The list text is copied into forecastStr before serialising because the exclusion drops
        // forecastList itself; a null list leaves the previous forecastStr in place.
        if (place.forecastList != null) {
            place.forecastStr = place.forecastList.toString();
        }
        // apply() writes in the background; callers pass a fresh prefs.edit() so this write does
        // not depend on the activity's shared editor.
        editor.putString(KEY_PLACE, gson.toJson(place)).apply();
    }

    public static void saveUpdateTime(long time, SharedPreferences.Editor editor) {
        editor.putLong("update_time", time).apply();
    }

    /**
     * Keeps the raw report, which is parsed again when this screen opens.
     */
    public static void saveWeather(String result, SharedPreferences.Editor editor) {
        editor.putString("last_weather_forecast", result).apply();
    }

    public static void saveWeatherData(String result, SharedPreferences.Editor editor) {
        saveWeather(result, editor);
    }

    public static void saveWeatherResult(String result, SharedPreferences.Editor editor) {
        saveWeather(result, editor);
    }

    public static void saveCurrent(WeatherValues current, SharedPreferences.Editor editor) {
        // A null current is ignored; otherwise temperature and condition code go under their own
        // keys as the strings the report gave.
        if (current == null) {
            return;
        }
        editor.putString("current_temperature", current.temperature)
                .putString("current_code", current.conditionCode)
                .apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_weather);
        prefs = getWeatherPreferences(this);
        editor = prefs.edit();
        unit = prefs.getString("unit", "F");
        // A handed-over object is used only if it is a WeatherPlace, and it is cleared right
        // after, so a later open reads the stored place instead of an old handed-over one.
        location = pendingData instanceof WeatherPlace ? (WeatherPlace) pendingData : loadPlace(prefs, new WeatherPlace());
        pendingData = null;
        // Main-looper handler through which worker threads pass a parsed report to showWeather;
        // only what 105 is handled.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 105) {
                    showWeather((ForecastData) msg.obj);
                }
            }
        };

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        overlayView = findViewById(R.id.weather_overlay);
        actionButton = findViewById(R.id.weather_locate);
        actionButton.setOnClickListener(v -> locate());
        CheckedTextView unitCheck = findViewById(R.id.weather_unit);
        unitCheck.setChecked("C".equals(unit));
        // The checked state is flipped here by hand. The unit goes onto the shared editor and
        // reaches storage only when onPause applies it, while the place in the new unit is saved
        // at once through a separate editor.
        unitCheck.setOnClickListener(v -> {
            unitCheck.setChecked(!unitCheck.isChecked());
            unit = unitCheck.isChecked() ? "C" : "F";
            editor.putString("unit", unit);
            location.unit = unit;
            try {
                // Parses the stored raw report again into the place in the new unit; when no
                // report is stored or parsing throws, the exception is swallowed and the place
                // keeps its old figures.
                WeatherUrlBuilder.parseWeather(prefs.getString("last_weather_forecast", null), location);
                savePlace(location, prefs.edit());
            } catch (Exception e) {
            }
            showPlace();
        });
        showPlace();

        new Thread(new BackgroundTask(this, 29)).start();
        // A place without latitude has never been located, so runnable 0 is posted just as when
        // the intent asks for "open_setting"; it runs after onCreate returns.
        if (getIntent().getBooleanExtra("open_setting", false) || TextUtils.isEmpty(location.lat)) {
            handler.post(new WeatherActivityRunnable(this, 0));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Commits the unit choice staged on the shared editor by the unit toggle.
        editor.apply();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 105 matches the request code locate uses; when granted, locate runs again and now passes
        // the permission check, while a denial does nothing.
        if (requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    /**
     * Takes the last known device position, names it with the geocoder, stores it and requests
     * its weather. The overlay shows until the report is in.
     */
    private void locate() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 105);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        // Picks the newest last-known fix among enabled providers: a fix from time 5000 beats one
        // from time 3000, and providers without a fix are skipped.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        // With no fix at all, nothing is shown or requested.
        if (best == null) {
            return;
        }
        overlayView.setVisibility(View.VISIBLE);
        Location position = best;
        // The geocoder lookup can block on network, so coordinates and names are written into the
        // shared place on a worker thread.
        new Thread(() -> {
            location.lat = String.valueOf(position.getLatitude());
            location.lon = String.valueOf(position.getLongitude());
            // woeid is cleared so the stored place carries only the new coordinates.
            location.woeid = null;
            try {
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(position.getLatitude(), position.getLongitude(), 1);
                // An empty result keeps the previous locality and country, while an exception
                // clears both.
                if (addresses != null && !addresses.isEmpty()) {
                    location.locality = addresses.get(0).getLocality();
                    location.country = addresses.get(0).getCountryName();
                }
            } catch (Exception e) {
                location.locality = null;
                location.country = null;
            }
            savePlace(location, prefs.edit());
            // requestWeather is posted back to the main thread because it updates views.
            handler.post(this::requestWeather);
        }).start();
    }

    private void requestWeather() {
        // Shows the new locality before the report arrives.
        showPlace();
        WeatherFetchTask task = new WeatherFetchTask();
        task.requestType = 102;
        task.setListener(new AsyncRequestListener() {
            @Override
            public void asyncRequestSuccess(String result, int requestType) {
                // The raw text is kept so a later unit toggle can parse it again.
                saveWeatherResult(result, prefs.edit());
                new Thread(() -> {
                    ForecastData data = null;
                    try {
                        // The place carries the current unit into the parse, and is saved with the
                        // update time only if parsing does not throw.
                        location.unit = unit;
                        data = WeatherUrlBuilder.parseWeather(result, location);
                        savePlace(location, prefs.edit());
                        saveUpdateTime(System.currentTimeMillis(), prefs.edit());
                    } catch (Exception e) {
                    }
                    // The message goes out even when parsing threw, with null data, which
                    // showWeather treats as no report; runnable 1 follows on both the success and
                    // the error path.
                    handler.sendMessage(Message.obtain(handler, 105, data));
                    handler.post(new WeatherActivityRunnable(WidgetWeatherActivity.this, 1));
                }).start();
            }

            @Override
            public void asyncRequestError(Exception e) {
                handler.post(new WeatherActivityRunnable(WidgetWeatherActivity.this, 1));
            }
        });
        task.execute(WeatherUrlBuilder.buildUrl(location));
    }

    /**
     * The place is set and its report is in: the weather view that opened this screen refreshes
     * with it.
     */
    public final void onOverlayHidden() {
        // pendingView is not cleared, so each later call refreshes the same view again.
        View view = pendingView;
        if (view instanceof SamsungWeatherClockView) {
            // A Samsung clock view is refreshed by running its click listener with mode 2
            // directly; any other view is just redrawn.
            new WeatherClockClickListener((SamsungWeatherClockView) view, 2).onClick(view);
        } else if (view != null) {
            view.invalidate();
        }
        // The callback runs only if the stored object also implements Runnable; any other callback
        // is ignored.
        Object refreshCallback = callback;
        if (refreshCallback instanceof Runnable) {
            ((Runnable) refreshCallback).run();
        }
    }

    private void showPlace() {
        ((TextView) findViewById(R.id.weather_location)).setText(location.locality);
        String temperature = location.temperature;
        // Without a temperature the temperature, description and icon views keep what they showed;
        // the locality is always set. The icon index is clamped to 0..48, so iconCode 60 uses 48
        // and -2 uses 0.
        if (!TextUtils.isEmpty(temperature)) {
            ((TextView) findViewById(R.id.weather_temperature)).setText(temperature);
            ((TextView) findViewById(R.id.weather_description)).setText(location.weatherDescription);
            ((ImageView) findViewById(R.id.weather_icon)).setImageResource(ForecastData.iconResources()[Math.min(48, Math.max(0, location.iconCode))]);
        }
    }

    private void showWeather(ForecastData data) {
        // Fills the place only when it has no temperature yet; a temperature already there is
        // kept. Current "72" in unit "C" becomes "22°C"; code "30" gives iconCode 30, "55" gives
        // 48, and null or non-numeric gives 48.
        if (data != null && data.current != null && TextUtils.isEmpty(location.temperature)) {
            location.temperature = inUnit(data.current.temperature, unit);
            try {
                location.iconCode = Math.min(48, Integer.parseInt(data.current.conditionCode));
            } catch (NumberFormatException e) {
                location.iconCode = 48;
            }
        }
        showPlace();
    }
}
