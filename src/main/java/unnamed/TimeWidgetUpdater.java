/*
 * Renders one home-screen time widget. The constructor reads that widget's preferences, picks a
 * layout from the category string, and fills it with date, device-status, calendar, weather or
 * emoji-counter content. It then attaches click intents and hands the finished RemoteViews to
 * AppWidgetManager in a single pass, so creating an instance is the update itself. loadEvents
 * fills the shared events list that the Time6 branch reads, and updateWeather stores the parsed
 * forecast in the forecast fields for the Time12 branch. createProgressRing draws the arcs for the
 * Time10 gauges, and dpToPx sizes the generated backgrounds for Time1 and Time2.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.norsalix.launcher.cool.R;
import com.weather.widget.WidgetWeatherActivity;
import com.dalnorio.lib.calendar.CalendarWidgetView;
import com.dalnorio.lib.timewidget.TimeWidget;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the RemoteViews of the time widgets and pushes them to the AppWidgetManager.
 */
public final class TimeWidgetUpdater {
    /**
     * Preference key whose string value names the background drawable; Time3 resolves that name to
     * a resource at runtime.
     */
    private static final String KEY_BACKGROUND = "background";
    /**
     * Prefix of the per-emoji counter keys; an index from 0 to 3 is appended, giving the four keys
     * read by the Time15 and Time16 layouts.
     */
    private static final String EMOJI_COUNT = "emoji_count_";
    /**
     * Color used by the Time1, Time2 and Time3 branches; it starts as opaque black and is replaced
     * there by the converted font color unless that conversion yields white.
     */
    public int textColor = 0xff000000;
    public final Context context;
    /**
     * Preferences for this widget, looked up by widget id; they are read for background, font
     * color, emoji counts and widget size, and written with the category.
     */
    public final SharedPreferences prefs;
    /**
     * Layout chosen by category. It stays null for any category outside Time1 to Time16, and later
     * steps dereference it without a check, so callers must pass one of those names.
     */
    public final RemoteViews views;
    /**
     * Parsed weather for the Time12 branch; updateWeather sets it, and it is null when no weather
     * data parses.
     */
    public WeatherPlace forecast;
    /**
     * Daily forecasts taken from forecast; updateWeather reads at most the first four entries.
     */
    public ArrayList forecastItems;
    /**
     * Background drawable name from preferences; Time3 swaps "bg_def" for "bg_2" before resolving
     * it.
     */
    public String background;
    /**
     * Calendar entries shown by Time6. It must be non-null before loadEvents runs, because that
     * method locks on and refills this same list object.
     */
    public ArrayList events;


    /**
     * widgetId selects both the preferences and the widget to update. It is also folded into
     * intent actions and request codes, so click intents from different widgets stay apart.
     * category must be one of the Time1 to Time16 names handled below.
     */
    public TimeWidgetUpdater(int widgetId, AppWidgetManager appWidgetManager, Context context, String category) {
        this.context = context;
        // Indexed by DAY_OF_WEEK minus 1, so Calendar.SUNDAY (1) maps to "Sun" at index 0 and
        // SATURDAY (7) to "Sat" at index 6.
        final String[] WEEKDAYS = {
                "Sun",
                "Mon",
                "Tue",
                "Wed",
                "Thu",
                "Fri",
                "Sat"
        };
        // Short month labels indexed by Calendar.MONTH, which runs from 0 for January to 11 for
        // December.
        final String[] MONTHS = {
                "Jan.",
                "Feb.",
                "Mar.",
                "Apr.",
                "May.",
                "Jun.",
                "Jul.",
                "Aug.",
                "Sep.",
                "Oct.",
                "Nov.",
                "Dec."};
        // Full month names with the same 0-based indexing as MONTHS; the Time7 and Time8 headers
        // use them.
        final String[] MONTHS2 = {
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"};
        // Twenty frames that highlight the current day in the Time3 row, which Time2 also reaches.
        // The index comes from the font_color preference; see the weekday switch in the Time3
        // case.
        final int[] DATE_BORDER = {
                R.drawable.border_date_select1,
                R.drawable.border_date_select2,
                R.drawable.border_date_select3,
                R.drawable.border_date_select4,
                R.drawable.border_date_select5,
                R.drawable.border_date_select6,
                R.drawable.border_date_select7,
                R.drawable.border_date_select8,
                R.drawable.border_date_select9,
                R.drawable.border_date_select10,
                R.drawable.border_date_select11,
                R.drawable.border_date_select12,
                R.drawable.border_date_select13,
                R.drawable.border_date_select14,
                R.drawable.border_date_select15,
                R.drawable.border_date_select16,
                R.drawable.border_date_select17,
                R.drawable.border_date_select18,
                R.drawable.border_date_select19,
                R.drawable.border_date_select20

        };

        // Every key read or written below goes through this preference set, which is resolved from
        // the widget id and the "widget_data_" prefix.
        prefs = StringUtils.getWidgetPrefs(context, widgetId, 0, "widget_data_");

        // An empty string comes back when the key is absent.
        String backgroundName = prefs.getString(KEY_BACKGROUND, "");
        background = backgroundName;
        String borderName = prefs.getString("border", "") + "medium";
        context.getResources().getIdentifier(borderName, "drawable", context.getPackageName());
        // This local shadows the field. It holds the raw preference, defaulting to white, while
        // this.textColor holds the converted color used for tinting.
        int textColor = prefs.getInt("font_color", 0xffffffff);

        SharedPreferences.Editor editor = prefs.edit();
        // The category passed in is stored on every update, so the preferences record the layout
        // this widget was last drawn with; apply writes it asynchronously.
        editor.putString("CATEGORY", category);
        editor.apply();
        // Time4 and Time5 share one layout and differ only in the background and text colors set
        // in the content switch.
        switch (category) {
            case "Time1":
                views = new RemoteViews(context.getPackageName(), R.layout.time_colorful_widget_small_layout);
                break;
            case "Time2":
                views = new RemoteViews(context.getPackageName(), R.layout.time_colorful_widget_medium_layout);
                break;
            case "Time3":
                views = new RemoteViews(context.getPackageName(), R.layout.time_calendar_widget_1_layout);
                break;
            case "Time4":
            case "Time5":
                views = new RemoteViews(context.getPackageName(), R.layout.time_simple_widget_1_layout);
                break;
            case "Time6":
                views = new RemoteViews(context.getPackageName(), R.layout.time_simple_widget_2_layout);
                break;
            case "Time7":
                views = new RemoteViews(context.getPackageName(), R.layout.time_calendar_widget_2_layout);
                break;
            case "Time8":
                views = new RemoteViews(context.getPackageName(), R.layout.time_calendar_widget_3_layout);
                break;
            case "Time9":
                views = new RemoteViews(context.getPackageName(), R.layout.time_calendar_widget_4_layout);
                break;
            case "Time10":
                views = new RemoteViews(context.getPackageName(), R.layout.time_function_widget_1_layout);
                break;
            case "Time11":
                views = new RemoteViews(context.getPackageName(), R.layout.time_function_widget_2_layout);
                break;
            case "Time12":
                views = new RemoteViews(context.getPackageName(), R.layout.time_weather_widget_1_layout);
                break;
            case "Time13":
                views = new RemoteViews(context.getPackageName(), R.layout.time_calendar_widget_13_layout);
                break;
            case "Time14":
                views = new RemoteViews(context.getPackageName(), R.layout.time_calendar_widget_14_layout);
                break;
            case "Time15":
                views = new RemoteViews(context.getPackageName(), R.layout.time_emoji_widget_15_layout);
                break;
            case "Time16":
                views = new RemoteViews(context.getPackageName(), R.layout.time_emoji_widget_16_layout);
                break;
            default:
                views = null;
                break;
        }

        // A single snapshot of the current time; month, date, weekday and week number are all read
        // from it before any branch moves the calendar.
        final Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        int weekNum = calendar.get(Calendar.WEEK_OF_YEAR);
        // Short month label followed directly by the day with no space, for example "Mar.14" on 14
        // March.
        String dateStr = MONTHS[month] + date;

        //change text color and background
        if (TextUtils.equals(category, "Time1") || TextUtils.equals(category, "Time2") || TextUtils.equals(category, "Time3")) {
            // Only Time3 gets a decoded image background; Time1 and Time2 draw generated rounded
            // rectangles instead.
            if (TextUtils.equals(category, "Time3")) {
                if (TextUtils.equals(background, "bg_def")) {
                    background = "bg_2";
                }
                int id = context.getResources().getIdentifier(background, "drawable", context.getPackageName());
                Bitmap bg = BitmapFactory.decodeResource(context.getResources(), id);
                Matrix matrix = new Matrix();
                int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_312);
                int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_70);
                // The two scale factors map the source size onto the dp_312 by dp_70 target
                // separately, so the aspect ratio may change. For example, a 624 by 140 pixel
                // image aimed at 936 by 210 pixels gets a factor of 1.5 on both axes.
                matrix.postScale((float) width / bg.getWidth(), (float) height / bg.getHeight());
                bg = Bitmap.createBitmap(bg, 0, 0, bg.getWidth(), bg.getHeight(), matrix, true);
                // Corners are rounded with the dp_15 dimension after scaling, so the radius
                // applies to the final size.
                views.setImageViewBitmap(R.id.background_iv, BitmapTransforms.roundCorners(R.dimen.dp_15, context, bg));
            }
            // ColorUtils.getFontColor converts the stored value. A white result is ignored and the
            // black default is kept, so text tinted through this path is never white.
            this.textColor = ColorUtils.getFontColor(textColor) == 0xffffffff ? this.textColor : ColorUtils.getFontColor(textColor);
            switch (category) {
                // The tile is 60 * 2.4 = 144 dp wide and 60 dp high with a 15 dp corner radius; at
                // density 2.0 that comes to 288 by 120 pixels with a 30 pixel radius. One bitmap
                // backs both image views.
                case "Time2": {
                    //create bg
                    int w = dpToPx(60 * 2.4f);
                    int h = dpToPx(60f);
                    int radius = dpToPx(15f);
                    Bitmap bg = BitmapTransforms.createRoundRect(w, h, radius, this.textColor);

                    views.setImageViewBitmap(R.id.bg_hour, bg);
                    views.setImageViewBitmap(R.id.bg_week, bg);
                }
                break;
                // Square 60 dp tiles in the current text color; the same bitmap sits behind the
                // hour, minute, date and week fields.
                case "Time1": {
                    //create bg
                    int w = dpToPx(60f);
                    int h = dpToPx(60f);
                    int radius = dpToPx(15f);
                    Bitmap bg = BitmapTransforms.createRoundRect(w, h, radius, this.textColor);

                    views.setImageViewBitmap(R.id.bg_hour, bg);
                    views.setImageViewBitmap(R.id.bg_minute, bg);
                    views.setImageViewBitmap(R.id.bg_date, bg);
                    views.setImageViewBitmap(R.id.bg_week, bg);
                }
                break;
                case "Time3": {
                    // Time3 colors its text instead of drawing tiles. The hour, the month label
                    // and all seven weekday labels and day numbers get the same color.
                    views.setTextColor(R.id.hour, this.textColor);
                    views.setTextColor(R.id.month, this.textColor);
                    views.setTextColor(R.id.tv_sun, this.textColor);
                    views.setTextColor(R.id.date_sun, this.textColor);
                    views.setTextColor(R.id.tv_mon, this.textColor);
                    views.setTextColor(R.id.date_mon, this.textColor);
                    views.setTextColor(R.id.tv_tue, this.textColor);
                    views.setTextColor(R.id.date_tue, this.textColor);
                    views.setTextColor(R.id.tv_wed, this.textColor);
                    views.setTextColor(R.id.date_wed, this.textColor);
                    views.setTextColor(R.id.tv_thu, this.textColor);
                    views.setTextColor(R.id.date_thu, this.textColor);
                    views.setTextColor(R.id.tv_fri, this.textColor);
                    views.setTextColor(R.id.date_fri, this.textColor);
                    views.setTextColor(R.id.tv_sat, this.textColor);
                    views.setTextColor(R.id.date_sat, this.textColor);
                }
                break;
            }
        }

        // This second switch fills the content; the block above only handled colors and
        // backgrounds for Time1 to Time3.
        switch (category) {
            case "Time14":
                // month was read before any day shifting, so the label shows today's month even
                // when the five-day row crosses into another month.
                views.setTextViewText(R.id.month_tv, MONTHS[month]);
                int date1, date2, date3, date4, date5, day1, day2, day3, day4, day5;
                // Builds a five-day strip centered on today. Today and the next two days are read
                // first; the calendar then returns to today and steps back to yesterday and the
                // day before.
                date3 = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date4 = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date5 = calendar.get(Calendar.DAY_OF_MONTH);

                // After the two forward steps, this -2 puts the calendar back on today, and the
                // following -1 lands on yesterday.
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                date2 = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                date1 = calendar.get(Calendar.DAY_OF_MONTH);

                // The calendar now sits on date1, two days ago, and each DAY_OF_WEEK step moves
                // one day forward. On Wednesday the 15th, the row reads 13 to 17 with Mon to Fri.
                // On the 1st of a month, the first two cells show the last two days of the
                // previous month.
                day1 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day2 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day3 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day4 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day5 = calendar.get(Calendar.DAY_OF_WEEK);
                views.setTextViewText(R.id.week_1, WEEKDAYS[day1 - 1]);
                views.setTextViewText(R.id.week_2, WEEKDAYS[day2 - 1]);
                views.setTextViewText(R.id.week_3, WEEKDAYS[day3 - 1]);
                views.setTextViewText(R.id.week_4, WEEKDAYS[day4 - 1]);
                views.setTextViewText(R.id.week_5, WEEKDAYS[day5 - 1]);

                views.setTextViewText(R.id.date_1, String.valueOf(date1));
                views.setTextViewText(R.id.date_2, String.valueOf(date2));
                views.setTextViewText(R.id.date_3, String.valueOf(date3));
                views.setTextViewText(R.id.date_4, String.valueOf(date4));
                views.setTextViewText(R.id.date_5, String.valueOf(date5));

                break;
            case "Time13":
                // The total is fixed text, so week 12 renders as "Week:12/52".
                views.setTextViewText(R.id.week, "Week:" + weekNum + "/52");
                // This fresh Calendar agrees with the shared one, which this branch has not moved.
                Calendar cal14 = Calendar.getInstance();
                int weekDay13 = cal14.get(Calendar.DAY_OF_WEEK);
                // The array starts with week7 because DAY_OF_WEEK is 1 for Sunday. i = 0 therefore
                // matches Sunday and controls week7, while i = 1 (Monday) controls week1, and so
                // on.
                int[] weekViews = {R.id.week7, R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6};
                for (int i = 0; i < 7; i++) {
                    // Only today's label is fully opaque; the other six are drawn at half alpha.
                    if (i + 1 == weekDay13) {
                        views.setFloat(weekViews[i], "setAlpha", 1.0f);
                    } else {
                        views.setFloat(weekViews[i], "setAlpha", 0.5f);
                    }
                }
                break;
            case "Time12":
                views.setTextViewText(R.id.date_tv, dateStr);
                views.setTextViewText(R.id.week_tv, WEEKDAYS[weekDay - 1]);

                // Resets the calendar to now before counting forward, so the next three cells show
                // tomorrow, the day after, and the third day from today.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int currentMonth = calendar.get(Calendar.MONTH);
                date1 = calendar.get(Calendar.DAY_OF_MONTH);
                // currentMonth is 0-based, and a zero is prepended for indices below 9. Index 2
                // (March) becomes "03", while index 9 (October) gives "10". The day is not padded,
                // so a cell reads, for example, "03/4".
                int curMonth1 = currentMonth + 1;
                String month21 = "" + curMonth1;
                String month1 = currentMonth < 9 ? ("0" + month21) : month21;
                String dateStr1 = month1 + "/" + date1;
                views.setTextViewText(R.id.date_2, dateStr1 );
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int currentMonth2 = calendar.get(Calendar.MONTH);
                date2 = calendar.get(Calendar.DAY_OF_MONTH);
                int curMonth2 = currentMonth2 + 1;
                String month22 = "" + curMonth2;
                String month2 = currentMonth2 < 9 ? ("0" + month22) : month22;
                String dateStr2 = month2 + "/" + date2;
                views.setTextViewText(R.id.date_3, dateStr2 );
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int currentMonth3 = calendar.get(Calendar.MONTH);
                date3 = calendar.get(Calendar.DAY_OF_MONTH);
                int curMonth3 = currentMonth3 + 1;
                String month23 =  ""+curMonth3;
                String month3 = currentMonth3< 9 ? ("0" + month23) : month23;
                String dateStr3 = month3+ "/" + date3;
                views.setTextViewText(R.id.date_4, dateStr3);

                // A ParseException from the weather data is printed and swallowed. The date cells
                // already set remain, and the weather views stay as the layout defines them.
                try {
                    updateWeather(views);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case "Time11":
                views.setTextViewText(R.id.date_tv, dateStr);
                views.setTextViewText(R.id.week_tv, WEEKDAYS[weekDay - 1]);
                //mobile data
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Only DATA_CONNECTED counts as on; every other data state draws the off button.
                int state = tm.getDataState();
                if (state == TelephonyManager.DATA_CONNECTED) {
                    views.setImageViewResource(R.id.bg_network, R.drawable.bg_time_function_button_2_on);
                    views.setInt(R.id.network_iv, "setColorFilter", Color.WHITE);
                } else {
                    views.setImageViewResource(R.id.bg_network, R.drawable.bg_time_function_button_2_off);
                    // The off state tints the icon with a fixed violet-blue instead of white.
                    views.setInt(R.id.network_iv, "setColorFilter", 0xff7471fc);
                }
                //WiFi
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                boolean wifiEnabled = wifiManager.isWifiEnabled();
                if (wifiEnabled) {
                    views.setImageViewResource(R.id.bg_wifi, R.drawable.bg_time_function_button_2_on);
                    views.setInt(R.id.wifi_iv, "setColorFilter", Color.WHITE);
                } else {
                    views.setImageViewResource(R.id.bg_wifi, R.drawable.bg_time_function_button_2_off);
                    views.setInt(R.id.wifi_iv, "setColorFilter", 0xff7471fc);
                }
                //Bluetooth
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on hardware without Bluetooth, and that case is
                // treated the same as Bluetooth being off.
                boolean bluetooth = false;
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    bluetooth = true;
                }
                if (bluetooth) {
                    views.setImageViewResource(R.id.bg_bluetooth, R.drawable.bg_time_function_button_2_on);
                    views.setInt(R.id.bluetooth_iv, "setColorFilter", Color.WHITE);
                } else {
                    views.setImageViewResource(R.id.bg_bluetooth, R.drawable.bg_time_function_button_2_off);
                    views.setInt(R.id.bluetooth_iv, "setColorFilter", 0xff7471fc);
                }
                //setting: each click target gets the previous pending intent, the next intent is built from the action
                PendingIntent networkPI = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                Intent wifiSetting = StringUtils.setClickIntent(views, R.id.network_info, networkPI,
                        Settings.ACTION_WIFI_SETTINGS);
                PendingIntent wifiPI = PendingIntent.getActivity(context, 0, wifiSetting, PendingIntent.FLAG_IMMUTABLE);
                Intent bluetoothSetting = StringUtils.setClickIntent(views, R.id.wifi_info, wifiPI,
                        Settings.ACTION_BLUETOOTH_SETTINGS);
                PendingIntent bluetoothtPI = PendingIntent.getActivity(context, 0, bluetoothSetting, PendingIntent.FLAG_IMMUTABLE);

                // The Bluetooth settings intent ends the chain and is attached to its own click
                // target directly.
                views.setOnClickPendingIntent(R.id.bluetooth_info, bluetoothtPI);
                break;
            case "Time10":
                views.setTextViewText(R.id.date_tv, dateStr);
                views.setTextViewText(R.id.week_tv, WEEKDAYS[weekDay - 1]);
                //power
                float angle1 = 0;
                // No receiver is passed, so the call only returns the current battery intent or
                // null. When it is null, the defaults below produce a full ring.
                Intent batteryIntent = ReceiverCompat.registerReceiver(context, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), Context.RECEIVER_NOT_EXPORTED);

                int levelPower = 100 ;
                int totalPower = 1;
                if (batteryIntent !=null){
                    levelPower = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                    totalPower = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                }
                // The integer arithmetic runs before the float conversion. Level 37 on scale 50
                // gives 3700 / 50 = 74, and angle1 becomes 360 * 74 / 100 = 266.4 degrees. A zero
                // scale is replaced by 1 to avoid dividing by zero.
                float powerProgress = levelPower * 100 / (totalPower == 0 ? 1 : totalPower);
                angle1 = 360 * powerProgress / 100;

                Bitmap radial = createProgressRing(angle1);
                views.setImageViewBitmap(R.id.power_arc, radial);

                //storage
                File sdcardDir = Environment.getDataDirectory();
                // Measures the partition returned by Environment.getDataDirectory, the device's
                // internal data storage.
                long sdTotalSize = sdcardDir.getTotalSpace();
                long sdFreeSize = sdcardDir.getUsableSpace();
                // Both sizes are divided by the same gigabyte factor, which cancels, so the result
                // is used space over total space. For example, 64 GB total with 16 GB usable gives
                // 1 - 0.25 = 0.75, drawn as a 270 degree arc.
                double storageProgress = 1 - (sdFreeSize / (1024.0 * 1024 * 1024)) / (sdTotalSize / (1024.0 * 1024 * 1024));
                float angle2 = (float) (360 * storageProgress);

                Bitmap storageBitmap = createProgressRing(angle2);
                views.setImageViewBitmap(R.id.storage_arc, storageBitmap);

                //ram
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(outInfo);
                long totalRam = outInfo.totalMem;
                long availRam = outInfo.availMem;
                // Same ratio as for storage: 8 GB total with 2 GB available gives 0.75, drawn as
                // 270 degrees.
                double ramProgress = 1 - (availRam / (1024.0 * 1024 * 1024)) / (totalRam / (1024.0 * 1024 * 1024));

                float angle3 = 360 * (float) ramProgress;

                Bitmap ramBitmap = createProgressRing(angle3);
                views.setImageViewBitmap(R.id.RAM_arc, ramBitmap);

                break;
            // Each StringUtils.setWeekDate call receives a cell position from 1 to 7 together with
            // today's date and weekday, and fills that cell of the week row.
            case "Time9": {
                //week
                StringUtils.setWeekDate(date, 1, weekDay, views, R.id.date_1);
                StringUtils.setWeekDate(date, 2, weekDay, views, R.id.date_2);
                StringUtils.setWeekDate(date, 3, weekDay, views, R.id.date_3);
                StringUtils.setWeekDate(date, 4, weekDay, views, R.id.date_4);
                StringUtils.setWeekDate(date, 5, weekDay, views, R.id.date_5);
                StringUtils.setWeekDate(date, 6, weekDay, views, R.id.date_6);
                StringUtils.setWeekDate(date, 7, weekDay, views, R.id.date_7);

                // Marks today's cell by showing its selection background and turning its number
                // white. The previous day's cell has its selection hidden and its number set to
                // the pink used for unselected days; on Sunday, that previous cell is 7
                // (Saturday).
                switch (weekDay) {
                    case Calendar.SUNDAY:
                        views.setViewVisibility(R.id.bg_select_1, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_7, View.GONE);
                        views.setTextColor(R.id.date_1, 0xffffffff);
                        views.setTextColor(R.id.date_7, 0xfff2a9c0);
                        break;
                    case Calendar.MONDAY:
                        views.setViewVisibility(R.id.bg_select_2, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_1, View.GONE);
                        views.setTextColor(R.id.date_2, 0xffffffff);
                        views.setTextColor(R.id.date_1, 0xfff2a9c0);
                        break;
                    case Calendar.TUESDAY:
                        views.setViewVisibility(R.id.bg_select_3, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_2, View.GONE);
                        views.setTextColor(R.id.date_3, 0xffffffff);
                        views.setTextColor(R.id.date_2, 0xfff2a9c0);
                        break;
                    case Calendar.WEDNESDAY:
                        views.setViewVisibility(R.id.bg_select_4, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_3, View.GONE);
                        views.setTextColor(R.id.date_4, 0xffffffff);
                        views.setTextColor(R.id.date_3, 0xfff2a9c0);
                        break;
                    case Calendar.THURSDAY:
                        views.setViewVisibility(R.id.bg_select_5, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_4, View.GONE);
                        views.setTextColor(R.id.date_5, 0xffffffff);
                        views.setTextColor(R.id.date_4, 0xfff2a9c0);
                        break;
                    case Calendar.FRIDAY:
                        views.setViewVisibility(R.id.bg_select_6, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_5, View.GONE);
                        views.setTextColor(R.id.date_6, 0xffffffff);
                        views.setTextColor(R.id.date_5, 0xfff2a9c0);

                        break;
                    case Calendar.SATURDAY:
                        views.setViewVisibility(R.id.bg_select_7, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_6, View.GONE);
                        views.setTextColor(R.id.date_7, 0xffffffff);
                        views.setTextColor(R.id.date_6, 0xfff2a9c0);
                        break;
                    default:
                        break;
                }
            }
            break;
            case "Time8":
                // Time8 combines a date header with the full month name and the same seven-cell
                // week row and selection logic as Time9.
                views.setTextViewText(R.id.date_tv, dateStr);
                views.setTextViewText(R.id.week_tv, WEEKDAYS[weekDay - 1]);

                //month view
                views.setTextViewText(R.id.month_tv, MONTHS2[month]);
                //date view
                StringUtils.setWeekDate(date, 1, weekDay, views, R.id.date_1);
                StringUtils.setWeekDate(date, 2, weekDay, views, R.id.date_2);
                StringUtils.setWeekDate(date, 3, weekDay, views, R.id.date_3);
                StringUtils.setWeekDate(date, 4, weekDay, views, R.id.date_4);
                StringUtils.setWeekDate(date, 5, weekDay, views, R.id.date_5);
                StringUtils.setWeekDate(date, 6, weekDay, views, R.id.date_6);
                StringUtils.setWeekDate(date, 7, weekDay, views, R.id.date_7);

                // Same selection logic as Time9, but with a blue-grey color for the unselected
                // previous day.
                switch (weekDay) {
                    case Calendar.SUNDAY:
                        views.setViewVisibility(R.id.bg_select_1, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_7, View.GONE);
                        views.setTextColor(R.id.date_1, 0xffffffff);
                        views.setTextColor(R.id.date_7, 0xff6475a1);
                        break;
                    case Calendar.MONDAY:
                        views.setViewVisibility(R.id.bg_select_2, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_1, View.GONE);
                        views.setTextColor(R.id.date_2, 0xffffffff);
                        views.setTextColor(R.id.date_1, 0xff6475a1);
                        break;
                    case Calendar.TUESDAY:
                        views.setViewVisibility(R.id.bg_select_3, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_2, View.GONE);
                        views.setTextColor(R.id.date_3, 0xffffffff);
                        views.setTextColor(R.id.date_2, 0xff6475a1);
                        break;
                    case Calendar.WEDNESDAY:
                        views.setViewVisibility(R.id.bg_select_4, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_3, View.GONE);
                        views.setTextColor(R.id.date_4, 0xffffffff);
                        views.setTextColor(R.id.date_3, 0xff6475a1);
                        break;
                    case Calendar.THURSDAY:
                        views.setViewVisibility(R.id.bg_select_5, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_4, View.GONE);
                        views.setTextColor(R.id.date_5, 0xffffffff);
                        views.setTextColor(R.id.date_4, 0xff6475a1);
                        break;
                    case Calendar.FRIDAY:
                        views.setViewVisibility(R.id.bg_select_6, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_5, View.GONE);
                        views.setTextColor(R.id.date_6, 0xffffffff);
                        views.setTextColor(R.id.date_5, 0xff6475a1);
                        break;
                    case Calendar.SATURDAY:
                        views.setViewVisibility(R.id.bg_select_7, View.VISIBLE);
                        views.setViewVisibility(R.id.bg_select_6, View.GONE);
                        views.setTextColor(R.id.date_7, 0xffffffff);
                        views.setTextColor(R.id.date_6, 0xff6475a1);
                        break;
                    default:
                        break;

                }

                break;
            case "Time7":
                //month view
                views.setTextViewText(R.id.month_tv, MONTHS2[month]);
                //date view

                date3 = calendar.get(Calendar.DAY_OF_MONTH);
                // Same five-day strip as Time14, read from the shared calendar, which this branch
                // has not moved, so date3 above is today.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date4 = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                date5 = calendar.get(Calendar.DAY_OF_MONTH);

                calendar.add(Calendar.DAY_OF_MONTH, -2);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                date2 = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                date1 = calendar.get(Calendar.DAY_OF_MONTH);

                day1 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day2 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day3 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day4 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                day5 = calendar.get(Calendar.DAY_OF_WEEK);

                views.setTextViewText(R.id.week_1, WEEKDAYS[day1 - 1]);
                views.setTextViewText(R.id.week_2, WEEKDAYS[day2 - 1]);
                views.setTextViewText(R.id.week_3, WEEKDAYS[day3 - 1]);
                views.setTextViewText(R.id.week_4, WEEKDAYS[day4 - 1]);
                views.setTextViewText(R.id.week_5, WEEKDAYS[day5 - 1]);

                views.setTextViewText(R.id.date_1, String.valueOf(date1));
                views.setTextViewText(R.id.date_2, String.valueOf(date2));
                views.setTextViewText(R.id.date_3, String.valueOf(date3));
                views.setTextViewText(R.id.date_4, String.valueOf(date4));
                views.setTextViewText(R.id.date_5, String.valueOf(date5));

                break;
            case "Time6":
                // Background drawn with corners rounded by the dp_20 dimension.
                Bitmap bgBitmap = PathUtils.loadRoundedBitmap(context, R.drawable.bg_time_3_1, context, R.dimen.dp_20);
                views.setImageViewBitmap(R.id.background_iv, bgBitmap);

                //schedule bg
                Bitmap bgSchedule = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_time_3_2);
                // The schedule panel image goes through BitmapTransforms.transformForWidget before
                // it is set.
                bgSchedule = BitmapTransforms.transformForWidget(context, bgSchedule);
                views.setImageViewBitmap(R.id.bg_schedule, bgSchedule);

                views.setTextViewText(R.id.date_tv, dateStr);
                views.setTextViewText(R.id.week_tv, WEEKDAYS[weekDay - 1]);
                // Without calendar permission, events is left as it is and the schedule views keep
                // whatever the layout defines.
                if (ReceiverCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
                        == PackageManager.PERMISSION_GRANTED) {
                    // A new list is created first because loadEvents locks on this.events and
                    // refills it rather than assigning a new one.
                    events = new ArrayList();
                    // The current moment is the start of the search window; see loadEvents for how
                    // one-off and recurring events are matched against it.
                    loadEvents(System.currentTimeMillis());

                    // loadEvents adds a placeholder when nothing matches, so after a successful
                    // load the list holds at least one item. It stays empty only if loading threw.
                    if (events.size() > 0) {
                        // Only the first entry after sorting is displayed. key is the title and
                        // value the time range; value is null for untimed or all-day events, and
                        // then the time text is not touched.
                        KeyedEntry entry = (KeyedEntry) events.get(0);
                        views.setTextViewText(R.id.schedule_title, entry.key);
                        if (entry.value != null) {
                            views.setTextViewText(R.id.schedule_time, entry.value);
                        }
                        // The placeholder is recognized by comparing against the same string
                        // resource loadEvents inserts. It is drawn with alpha 0x7f, about half
                        // opacity, and the dot is hidden.
                        if (TextUtils.equals(entry.key, context.getString(R.string.calendar_no_events_today))) {
                            views.setTextColor(R.id.schedule_title, 0x7f663829);
                            views.setViewVisibility(R.id.schedule_point, View.GONE);
                        } else {
                            views.setTextColor(R.id.schedule_title, 0xff663829);
                            views.setViewVisibility(R.id.schedule_point, View.VISIBLE);
                        }

                    }
                }
                break;
            case "Time5":

                // Time5 reuses the bgBitmap variable declared in the Time6 case and assigns it
                // here.
                bgBitmap = PathUtils.loadRoundedBitmap(context, R.drawable.bg_time_2, context, R.dimen.dp_20);
                views.setImageViewBitmap(R.id.background_iv, bgBitmap);

                // Time5 and Time4 share a layout, so these colors set the distinguishing look:
                // light cyan here, dark brown for Time4.
                views.setTextColor(R.id.hour, 0xffa6e9ff);
                views.setTextColor(R.id.date_tv, 0xffa6e9ff);
                views.setTextViewText(R.id.date_tv, dateStr);
                views.setTextColor(R.id.week_tv, 0xffa6e9ff);
                views.setTextViewText(R.id.week_tv, WEEKDAYS[weekDay - 1]);
                break;
            case "Time4":
                // Time4 sets the drawable directly, without rounding it into a bitmap.
                views.setImageViewResource(R.id.background_iv, R.drawable.bg_time_1);
                views.setTextColor(R.id.hour, 0xff574f44);
                views.setTextColor(R.id.date_tv, 0xff574f44);
                views.setTextViewText(R.id.date_tv, dateStr);
                views.setTextColor(R.id.week_tv, 0xff574f44);
                views.setTextViewText(R.id.week_tv, WEEKDAYS[weekDay - 1]);
                break;
            case "Time2": {
                // Short weekday label and week counter, for example "Week 12".
                views.setTextViewText(R.id.week, WEEKDAYS[weekDay - 1]);
                views.setTextViewText(R.id.week_count, "Week " + weekNum);
            }
            // no break: Time2 continues with the Time3 date row
            case "Time3":
                // Reached by Time3 directly and by Time2 after its header lines.
                views.setTextViewText(R.id.month, MONTHS[month]);
                StringUtils.setWeekDate(date, 1, weekDay, views, R.id.date_sun);
                StringUtils.setWeekDate(date, 2, weekDay, views, R.id.date_mon);
                StringUtils.setWeekDate(date, 3, weekDay, views, R.id.date_tue);
                StringUtils.setWeekDate(date, 4, weekDay, views, R.id.date_wed);
                StringUtils.setWeekDate(date, 5, weekDay, views, R.id.date_thu);
                StringUtils.setWeekDate(date, 6, weekDay, views, R.id.date_fri);
                StringUtils.setWeekDate(date, 7, weekDay, views, R.id.date_sat);

                //calendar background
                switch (weekDay) {
                    // Today's cell gets its frame from DATE_BORDER, and the previous day's image
                    // is cleared with a null bitmap; Sunday clears Saturday. The index is 1 when
                    // font_color is the white default; otherwise it is the stored font_color value
                    // itself, which therefore has to lie between 0 and 19.
                    case Calendar.SUNDAY:
                        views.setImageViewResource(R.id.bg_sun,
                                DATE_BORDER[textColor == 0xffffffff ? 1 : textColor]);
                        views.setImageViewBitmap(R.id.bg_sat, null);
                        break;
                    case Calendar.MONDAY:
                        views.setImageViewResource(R.id.bg_mon,
                                DATE_BORDER[textColor == 0xffffffff ? 1 : textColor]);
                        views.setImageViewBitmap(R.id.bg_sun, null);
                        break;
                    case Calendar.TUESDAY:
                        views.setImageViewResource(R.id.bg_tue,
                                DATE_BORDER[textColor == 0xffffffff ? 1 : textColor]);
                        views.setImageViewBitmap(R.id.bg_mon, null);
                        break;
                    case Calendar.WEDNESDAY:
                        views.setImageViewResource(R.id.bg_wed,
                                DATE_BORDER[textColor == 0xffffffff ? 1 : textColor]);
                        views.setImageViewBitmap(R.id.bg_tue, null);
                        break;
                    case Calendar.THURSDAY:
                        views.setImageViewResource(R.id.bg_thu,
                                DATE_BORDER[textColor == 0xffffffff ? 1 : textColor]);
                        views.setImageViewBitmap(R.id.bg_wed, null);
                        break;
                    case Calendar.FRIDAY:
                        views.setImageViewResource(R.id.bg_fri,
                                DATE_BORDER[textColor == 0xffffffff ? 1 : textColor]);
                        views.setImageViewBitmap(R.id.bg_thu, null);
                        break;
                    case Calendar.SATURDAY:
                        views.setImageViewResource(R.id.bg_sat,
                                DATE_BORDER[textColor == 0xffffffff ? 1 : textColor]);
                        views.setImageViewBitmap(R.id.bg_fri, null);
                        break;
                }
                break;
            // Time1 shows the short date, such as "Mar.14", and the short weekday label.
            case "Time1":
                //date
                views.setTextViewText(R.id.date, dateStr);
                views.setTextViewText(R.id.week, WEEKDAYS[weekDay - 1]);
                break;
            case "Time16":
            case "Time15":
                // Four emoji buttons, each with a stored count and its own click broadcast.
                int[] emojis = {R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4};
                for (int i = 0; i < 4; i++) {
                    //key: EMOJI_COUNT + i
                    int count = prefs.getInt(EMOJI_COUNT + i, 0);
                    // Missing counts read as 0. The counter views are looked up by name, "count1"
                    // to "count4", so index i maps to count(i + 1).
                    views.setTextViewText(context.getResources().getIdentifier("count" + (i + 1), "id", context.getPackageName()), String.valueOf(count));

                    //make pendingIntents
                    Intent emoji = new Intent(context, TimeWidget.EmojiClickReceiver.class);
                    // The broadcast goes to TimeWidget.EmojiClickReceiver with an action built
                    // from the update prefix and the widget id; the widget id and emoji index
                    // travel as extras.
                    PathUtils.setUpdateAction("com.dalnorio.lib.NUM_UPDATE_", widgetId, emoji, "widget_id", widgetId);
                    emoji.putExtra("emoji_index", i);
                    // The request code widgetId * 10 + i gives each button its own PendingIntent;
                    // widget 7, for example, uses codes 70 to 73. Extras do not make intents
                    // distinct, so a shared code with FLAG_UPDATE_CURRENT would leave every button
                    // sending the last index. Because i stays below 4, the codes of neighbouring
                    // widgets never overlap.
                    PendingIntent emojiPi = PendingIntent.getBroadcast(context, widgetId * 10 + i, emoji, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    views.setOnClickPendingIntent(emojis[i], emojiPi);
                }
                break;
        }

        //click widget item, goto app's edit page
        Intent launchIntent = new Intent();
        // The edit activity is addressed by a class-name string, so renaming that activity
        // requires changing this string as well.
        launchIntent.setComponent(new ComponentName(context.getPackageName(), "com.collection.widgetbox.edit.EditActivity"));
        // The per-widget action makes launch intents from different widgets unequal, so they do
        // not collapse into one PendingIntent despite the shared request code 0.
        // FLAG_UPDATE_CURRENT then refreshes the extras for the same widget.
        launchIntent.setAction("Update_action_" + widgetId);
        launchIntent.putExtra("need_update_widget_id", widgetId);
        launchIntent.putExtra("widget_name", "Time");
        // An empty string is sent when no size was stored.
        launchIntent.putExtra("widget_size", prefs.getString("widget_size", ""));
        launchIntent.putExtra("CATEGORY", category);
        PendingIntent pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget, pi);
        // Sends the complete view set. Nothing reaches the widget before this call, so every
        // branch above must finish first.
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Draws a clockwise arc starting at twelve o'clock on a 112 by 112 pixel transparent bitmap,
     * with progress as the sweep in degrees, so 180 gives a half ring. The 13 pixel stroke is
     * centered on an oval inset by 8 pixels, so it spans 1.5 to 14.5 pixels from each edge and
     * stays inside the bitmap. A sweep of 360 or more draws the full circle.
     */
    public static Bitmap createProgressRing(float progress) {
        Bitmap bitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#B0D689"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(13);

        RectF oval = new RectF(8, 8, 104, 104);
        canvas.drawArc(oval, -90, progress, false, paint);

        return bitmap;
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel for positive input. For example,
     * 60 dp at density 2.75 is 165.0, and adding 0.5 then truncating gives 165; 15 dp gives 41.25
     * + 0.5, truncated to 41.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Collects up to five calendar entries for the day starting at time and replaces the contents
     * of this.events with them, sorted by EventComparator. Each entry holds the title, an "HH:mm -
     * HH:mm" range or null, the calendar color and the start. When nothing qualifies, a single "no
     * events today" placeholder is stored. An exception before the final copy is swallowed, open
     * cursors are closed, and this.events stays as it was; this.events must be non-null.
     */
    public final void loadEvents(long time) {
        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            // This local list shadows the field. Results gather here and are copied into
            // this.events only at the end.
            ArrayList events = new ArrayList();

            Calendar mCalendar = Calendar.getInstance();
            Date date = new Date();
            mCalendar.setTime(date);
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);

            String[] projection = new String[]{
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.CALENDAR_COLOR,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.RRULE,
                    CalendarContract.Events.DURATION};
            // The selection arguments are "0" for the rrule test and a 24-hour window starting at
            // time. In SQL, a null rrule makes "rrule != ?" null rather than true, so one-off
            // events match only through the window clause, which requires them to start at or
            // after time and end within 24 hours. Rows with any other rule pass and are filtered
            // in code below.
            String[] args = new String[]{"0",
                    String.valueOf(time), String.valueOf(time + 24 * 60 * 60 * 1000)};
            // Both query forms use the same selection, arguments and title sort; the flag only
            // chooses between the Bundle-based query and the selection-string query.
            if (FeatureFlags.useQueryArgs) {
                ContentResolver resolver = context.getContentResolver();
                String sortOrder = CalendarContract.Events.TITLE;
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "rrule != ? or (dtstart >= ? and dtend <= ? )");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
                Uri build = CalendarContract.Events.CONTENT_URI.buildUpon().build();
                cursor = resolver.query(build, projection, queryArgs, null);
                // On devices whose Build.BRAND equals the checked name, a second events provider
                // at a fixed content URI is queried with the same arguments, and its rows are
                // merged below.
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    cursor2 = resolver.query(Uri.parse("content://com.coloros.calendar/events").buildUpon().build(), projection, queryArgs, null);
                }
            } else {
                cursor = context.getContentResolver()
                        .query(CalendarContract.Events.CONTENT_URI, projection,
                                "rrule != ? or (dtstart >= ? and dtend <= ? )", args, CalendarContract.Events.TITLE);
            }
            if (cursor != null) {
                // Times are formatted in 24-hour style with an English locale, for example "09:30
                // - 10:15".
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String color = cursor.getString(1);

                    long start = cursor.getLong(2);
                    long end = cursor.getLong(3);
                    String rrule = cursor.getString(4);
                    String duration = cursor.getString(5);

                    SimpleDateFormat timeFormat2 = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    timeFormat2.format(new Date(start));

                    // Untitled rows are skipped and do not count toward the limit of five.
                    if (TextUtils.isEmpty(title))
                        continue;
                    String eventTime = null;
                    // For a one-off event, a time range is shown only when it starts after time,
                    // has nonzero length and is not exactly 24 hours long. Otherwise eventTime
                    // stays null and the entry shows the title alone.
                    if (TextUtils.isEmpty(rrule)) {
                        if (start > time && start != end &&
                                end - start != 1000 * 60 * 60 * 24) {
                            eventTime = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(end));
                        }
                    } else {
                        //test rrule

                        try {
                            // For a recurring event, the rule is expanded from the stored first
                            // start and advanced to time, and the next occurrence becomes this
                            // entry's start.
                            RecurrenceParser rp = new RecurrenceParser(rrule);
                            RecurrenceIterator ri = rp.iterate(new Moment(start));
                            ri.advanceTo(time);
                            if (ri.hasNext()) {
                                Moment c = ri.next();
                                start = c.getMillis();
                                Date date2 = new Date(time);
                                date2.setHours(0);
                                long endTime = date2.getTime() + 1000 * 60 * 60 * 24;

                                // Occurrences before time, or later than one day after the
                                // hour-zeroed date2, are dropped.
                                if (start < time || start > endTime)
                                    continue;
                                if (!TextUtils.isEmpty(duration)) {
                                    // The range end is the occurrence start plus the DURATION
                                    // column, converted by CalendarWidgetView.parseDuration and
                                    // multiplied by 1000 to get milliseconds. With no duration,
                                    // the range stays null.
                                    eventTime = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(start + CalendarWidgetView.parseDuration(duration) * 1000L));
                                }
                            } else {
                                continue;
                            }
                        } catch (InvalidRecurrenceException ignored) {
                            // A rule that cannot be parsed drops only that row.
                            continue;
                        }
                    }
                    events.add(new KeyedEntry(title, eventTime, color, start));

                    // Stops at five entries. The second cursor loop checks the same count, so both
                    // sources share the cap.
                    if (events.size() >= 5) {
                        break;
                    }
                }
                cursor.close();
            }
            if (cursor2 != null) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                // Rows from the second provider are read only while fewer than five entries exist,
                // and are handled the same way as in the first loop.
                while (events.size() < 5 && cursor2.moveToNext()) {
                    String title = cursor2.getString(0);
                    String color = cursor2.getString(1);

                    long start = cursor2.getLong(2);
                    long end = cursor2.getLong(3);
                    String rrule = cursor2.getString(4);
                    String duration = cursor2.getString(5);

                    SimpleDateFormat timeFormat2 = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);

                    if (TextUtils.isEmpty(title))
                        continue;
                    String eventTime = null;
                    if (TextUtils.isEmpty(rrule)) {
                        if (start > time && start != end &&
                                end - start != 1000 * 60 * 60 * 24) {
                            eventTime = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(end));
                        }
                    } else {
                        //test rrule
                        try {
                            RecurrenceParser rp = new RecurrenceParser(rrule);
                            RecurrenceIterator ri = rp.iterate(new Moment(start));
                            ri.advanceTo(time);
                            if (!ri.hasNext())
                                continue;
                            Moment c = ri.next();
                            start = c.getMillis();
                            Date date2 = new Date(time);
                            date2.setHours(0);
                            long endTime = date2.getTime() + 1000 * 60 * 60 * 24;

                            if (start < time || start > endTime)
                                continue;
                            if (!TextUtils.isEmpty(duration)) {
                                eventTime = timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(start + CalendarWidgetView.parseDuration(duration) * 1000L));
                            }
                        } catch (InvalidRecurrenceException ignored) {
                            continue;
                        }
                    }
                    events.add(new KeyedEntry(title, eventTime, color, start));

                    if (events.size() >= 5) {
                        break;
                    }
                }
                cursor2.close();
            }

            if (events.size() == 0) {
                // The placeholder carries only the string resource text, which the Time6 branch
                // recognizes by comparison.
                events.add(new KeyedEntry(context.getResources().getString(R.string.calendar_no_events_today)));
            }
            // Sorting happens after the cap, so the entries kept are the first accepted rows in
            // cursor order, which the query sorts by title; EventComparator then reorders them.
            Collections.sort(events, new EventComparator(11));
            // The clear and the refill both happen while holding the list's own lock.
            synchronized (this.events) {
                this.events.clear();
                this.events.addAll(events);
            }

        } catch (Exception ignored) {
            // Cursors are closed here only on failure; on success, each is closed right after its
            // loop.
            if (cursor != null) {
                cursor.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
        }
    }

    /**
     * Parses the stored weather data. On success it hides the weather tip and sets up to four
     * forecast icons; when parsing yields null it shows the tip instead. Icons are set only when
     * all of the first four forecasts exist, so a shorter list leaves the layout's icons as they
     * are.
     */
    public final void updateWeather(final RemoteViews wt1Views) throws ParseException {
        if ((forecast = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getWeatherData(context), null)) != null) {
            wt1Views.setViewVisibility(R.id.weather_tip, View.GONE);

            final int[] weatherArray = ForecastData.getWeatherIcons();
            // A null forecast list skips the icon step, while the tip remains hidden.
            forecastItems = forecast.parseForecasts();
            ArrayList forecastList = new ArrayList();
            if (forecastItems != null) {
                for (int i = 0; i < 4; i++) {
                    if (i < forecastItems.size()) {
                        // Each day's code becomes an index into the icon array. An empty code maps
                        // to 0 and larger values are capped at 48, so "32" uses entry 32 and "60"
                        // uses entry 48.
                        forecastList.add(Math.min(48, TextUtils.isEmpty(((DayForecast) forecastItems.get(i)).code) ? 0 : Integer.parseInt(((DayForecast) forecastItems.get(i)).code)));
                    }
                }
                // With fewer than four forecasts the loop adds fewer items, and no icon is set.
                if (forecastList.size() == 4) {
                    wt1Views.setImageViewResource(R.id.weather_1, weatherArray[(int) forecastList.get(0)]);
                    wt1Views.setImageViewResource(R.id.weather_2, weatherArray[(int) forecastList.get(1)]);
                    wt1Views.setImageViewResource(R.id.weather_3, weatherArray[(int) forecastList.get(2)]);
                    wt1Views.setImageViewResource(R.id.weather_4, weatherArray[(int) forecastList.get(3)]);
                }
            }
        } else {
            // Without parsed weather, the tip view is shown and the icons are left as the layout
            // has them.
            wt1Views.setViewVisibility(R.id.weather_tip, View.VISIBLE);
        }

    }

}
