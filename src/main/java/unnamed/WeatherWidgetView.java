/*
 * Fills a widget skin's views in this FrameLayout with dates, countdowns, memory figures, weather
 * and images. setWidgetCfgBean first fills parts chosen by widgetType, then switches on the
 * config's type string, handing WidgetSet1 to updateDefaultWidget. Weather runs on its own path:
 * refreshWeather reads stored weather, may start a fetch tagged 102 and posts a RefreshRunnable;
 * asyncRequestSuccess stores the fetched text and starts async callbacks; bindWeather writes one
 * place into a style's views. Battery receivers and the preference listener are live only while
 * the view is attached. The constructor sets no fields, so context, prefs, weekList, monthList and
 * dayIvs must be assigned before the methods that read them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.request.PrefUtils;
import com.norsalix.launcher.cool.R;
import com.weather.widget.WidgetWeatherActivity;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;

public final class WeatherWidgetView extends FrameLayout implements AsyncRequestListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Used for preferences, system services, drawables and receiver registration in place of
     * getContext(); the constructor leaves it null, so it must be set before setWidgetCfgBean,
     * refreshWeather or attachment.
     */
    public Context context;
    /**
     * Picks the first stage of setWidgetCfgBean (3 and 10 have branches), makes getWeatherIcon use
     * the style-3 icon table when it is 3, and is handed to every CalendarGridAdapter built here.
     */
    public int widgetType;
    public ImageView backgroundIv;
    public TextView batteryTv;
    public TextView weekTv;
    public TextView dayTv;
    public TextView dateTv;
    public TextView monthTv;
    public TextView remainHourTv;
    public TextView remainMinuteTv;
    public TextView remainTimesTv;
    public TextView timeDescriptionTv;
    /**
     * Hold the hundreds, tens and units digits of the days left in the year for widgetType 3, so
     * 45 days shows 0, 4 and 5.
     */
    public TextView newYear1Tv;
    public TextView newYear2Tv;
    public TextView newYear3Tv;
    public TextView ramTv;
    public TextView ramTotalTv;
    public TextView week1Tv;
    public TextView week2Tv;
    public TextView week3Tv;
    public TextView week4Tv;
    public TextView week5Tv;
    public TextView day1Tv;
    public TextView day2Tv;
    public TextView day3Tv;
    public TextView day4Tv;
    public TextView day5Tv;
    public TextView locationTv;
    public TextView temperatureTv;
    public TextView temperatureMaxMinTv;
    public TextView weatherDescriptionTv;
    public ImageView todayIv;
    /**
     * Filled by bindWeather style 4, which writes slots 0 to 6 and then sets an image on every
     * slot from 1 to the end, so the array needs at least seven entries and any slot past 6 must
     * already hold a view.
     */
    public ImageView[] dayIvs;
    /**
     * Seven one-letter weekday labels for WidgetSet4, written starting from today's weekday.
     */
    public TextView weekList_00;
    public TextView weekList_01;
    public TextView weekList_02;
    public TextView weekList_03;
    public TextView weekList_04;
    public TextView weekList_05;
    public TextView weekList_06;
    /**
     * Set by updateDefaultWidget to the bar that shows the whole hours left in the day.
     */
    public ImageView jindutiaoTimeIv;
    public ImageView ramIv;
    public ImageView battery3Iv1;
    public ImageView battery3Iv2;
    public ImageView battery3Iv3;
    public ImageView battery3Iv4;
    public ImageView powerIv;
    /**
     * Looked up by the WidgetSet8 case; the tenth view of that row is held only in a local there.
     */
    public ImageView battery8Iv1;
    public ImageView battery8Iv2;
    public ImageView battery8Iv3;
    public ImageView battery8Iv4;
    public ImageView battery8Iv5;
    public ImageView battery8Iv6;
    public ImageView battery8Iv7;
    public ImageView battery8Iv8;
    public ImageView battery8Iv9;
    public ImageView statusIv1;
    public ImageView statusIv2;
    public ImageView statusIv3;
    public ImageView statusIv4;
    public ImageView statusIv5;
    public ImageView statusIv6;
    public ImageView statusIv7;
    public ImageView statusIv8;
    public ImageView statusIv9;
    public ImageView statusIv10;
    public ImageView statusIv11;
    /**
     * Shown or hidden by onSharedPreferenceChanged from picture_save_checked; it must be non-null
     * once the listener is registered, since a change to any key dereferences it.
     */
    public ImageView pictureSaveIv;
    /**
     * Indexed by Calendar.MONTH, which runs 0 to 11, so it needs twelve entries;
     * updateDefaultWidget takes the first three characters, so entries must be at least three long
     * there.
     */
    public String[] monthList;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so slot 0 is Sunday and slot 6 Saturday; several
     * uses take substring(0, 3), which throws StringIndexOutOfBoundsException on an entry shorter
     * than three characters.
     */
    public String[] weekList;
    /**
     * Set by refreshWeather from getWeatherPrefs; a null result there ends the refresh before any
     * fetch or posted runnable.
     */
    public WeatherPlace weatherInfo;
    /**
     * Holds picture_save_checked; onAttachedToWindow resets that flag and registers this view as
     * listener, and onDetachedFromWindow unregisters it.
     */
    public SharedPreferences prefs;
    /**
     * Replaced by setWidgetCfgBean only when the bean and its type are non-null;
     * updateDefaultWidget reads its type for the wallpaper path, and every loadImage call receives
     * it.
     */
    public WidgetCfgBean widgetConfig;
    /**
     * The battery receivers by kind. As with the preference listener, each is registered only
     * while the view is attached.
     */
    private final SparseArray<BatteryReceiver> batteryReceivers = new SparseArray<>();

    /**
     * Draws one stroked arc on a new 112 by 112 bitmap, clockwise from twelve o'clock; angle is
     * the sweep in degrees, so 90 gives a quarter ring ending at three o'clock and 360 a full
     * ring. color goes through Color.parseColor, which accepts forms such as #FF8800 and throws
     * IllegalArgumentException for text it cannot read.
     */
    public static Bitmap createArcBitmap(WeatherWidgetView wi, float w, float angle, String color) {
        Bitmap arcBitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
        Canvas arcCanvas = new Canvas(arcBitmap);
        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        String color2 = color;
        arcPaint.setColor(Color.parseColor(color2));
        arcPaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = w;
        arcPaint.setStrokeWidth(strokeWidth);
        // The oval runs from (8, 8) to (104, 104), a 96-pixel circle centred at (56, 56). The
        // stroke is centred on that edge, so half of w lies outside it, and widths up to 16 stay
        // within the 8-pixel margin.
        RectF arcRect = new RectF(8f,16f-8f,104f,112f-8f);
        // -90 degrees points straight up; drawArc measures from three o'clock and sweeps clockwise
        // for positive angles, so a negative angle draws counter-clockwise.
        float startAngle = -90;
        float sweepAngle = angle;
        // With includeCenter false only the curved edge is stroked, with no lines back to the
        // centre.
        boolean includeCenter = false;
        Paint paint = arcPaint;
        arcCanvas.drawArc(arcRect,startAngle,sweepAngle, includeCenter ,paint);
        return arcBitmap;
    }

    /**
     * Reads widget_res/WidgetSet/<type>/<filePath> under the folder PrefUtils gives, so type
     * WidgetSet1 and widget_wallpaper.jpg resolve to
     * .../WidgetSet/WidgetSet1/widget_wallpaper.jpg. Null comes back when the type folder is
     * missing, when opening or reading fails, or when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap loadWidgetBitmap(Context context, String type, String filePath) {
        File resFile = PrefUtils.Companion.getStorageDir(context, "widget_res");
        File wallpaperFile = new File(new File(resFile, "WidgetSet"), type);
        File file = new File(wallpaperFile, filePath);
        // Only the type folder is tested; a missing file inside it reaches FileInputStream, whose
        // FileNotFoundException is caught below and turns into null.
        if (wallpaperFile.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            } catch (Exception exception) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Failures are dropped, so the views keep whatever the last bind or refresh put in them.
     */
    @Override
    public final void asyncRequestError(Exception e) {

    }

    @Override
    public final void asyncRequestSuccess(String result, int requestCode) {
        // 102 is the code refreshWeather gives its WeatherFetchTask; results with any other code
        // are ignored.
        if (requestCode == 102) {
            // Writes the fetched text into widget_weather_preference, the same file refreshWeather
            // reads the place from when it builds its next request URL.
            Context context = this.context;
            SharedPreferences sharedPreferences = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            WidgetWeatherActivity.saveWeather(result, editor);

            // One-slot holder handed to both callbacks: they get the same array, so a value one
            // stores in slot 0 is visible to the other.
            ForecastData[] iconRes = new ForecastData[1];
            AsyncLoader.runAsync(
                    new ConditionCallback(this, 22, iconRes, result),
                    new ErrorCallback(24, this, iconRes)
            );
        }
    }

    /**
     * Writes one place into the views of the given layout style: 1 and 3 show the temperature text
     * as received, while 2, 4, 6 and 8 show its whole-number part with location and today's icon,
     * and 4 and 8 add more. Views are looked up on each call, so the style's layout must already
     * be inflated. Any other style changes nothing.
     */
    public final void bindWeather(int style, WeatherPlace forecast) {
        ImageView[] dayIvs = this.dayIvs;
        Calendar.getInstance();
        // Fallback shown when the temperature text cannot be parsed.
        int temperature = 26;
        try {
            // Keeps the text before the first dot, so 23.7 gives 23 and -3.2 gives -3, truncated
            // rather than rounded; null or non-numeric text is caught and leaves 26.
            temperature = Integer.parseInt(forecast.temperature.split("\\.")[0]);
        } catch (Exception e) {
        }
        if (style == 1) {
            temperatureTv = findViewById(R.id.temperature_tv);
            temperatureTv.setText(forecast.temperature);
        } else if (style == 2 || style == 6) {
            locationTv = findViewById(R.id.location_tv);
            temperatureTv = findViewById(R.id.temperature_tv);
            todayIv = findViewById(R.id.today_iv_1);
            locationTv.setText(forecast.locality);
            temperatureTv.setText(String.valueOf(temperature));
            todayIv.setImageBitmap(getWeatherIcon(forecast));
        } else if (style == 3) {
            temperatureTv = findViewById(R.id.temperature_tv);
            temperatureTv.setText(forecast.temperature);
            ImageView today_iv = findViewById(R.id.today_iv);
            today_iv.setImageBitmap(getWeatherIcon(forecast));
        } else if (style == 4) {
            locationTv = findViewById(R.id.location_tv);
            temperatureTv = findViewById(R.id.temperature_tv);
            todayIv = findViewById(R.id.today_iv_1);
            locationTv.setText(forecast.locality);
            temperatureTv.setText(String.valueOf(temperature));
            todayIv.setImageBitmap(getWeatherIcon(forecast));
            // Slot 0 shows today's icon from getWeatherIcon; the loop below starts at 1 and takes
            // forecast entry i for slot i, so forecast entry 0 never reaches the day row.
            dayIvs[0] = findViewById(R.id.days_iv_1);
            dayIvs[0].setImageBitmap(getWeatherIcon(forecast));
            dayIvs[1] = findViewById(R.id.days_iv_2);
            dayIvs[2] = findViewById(R.id.days_iv_3);
            dayIvs[3] = findViewById(R.id.days_iv_4);
            dayIvs[4] = findViewById(R.id.days_iv_5);
            dayIvs[5] = findViewById(R.id.days_iv_6);
            dayIvs[6] = findViewById(R.id.days_iv_7);
            // Slots without a matching forecast get null, which clears them: with three forecasts,
            // slots 1 and 2 show icons and slots 3 to 6 are cleared.
            for (int index = 1; index < dayIvs.length; index++) {
                ImageView dayIv = dayIvs[index];
                ArrayList forecasts = forecast.parseForecasts();
                Bitmap dayBitmap = null;
                if (forecasts.size() > index) {
                    String code = ((DayForecast) forecasts.get(index)).code;
                    Resources resources = getResources();
                    // code must be a decimal index inside iconResources. A non-numeric or
                    // out-of-range code throws and ends the loop.
                    int iconRes = ForecastData.iconResources()[Integer.parseInt(code)];
                    // The drawable must be a BitmapDrawable, or the cast throws
                    // ClassCastException.
                    dayBitmap = ((BitmapDrawable) resources.getDrawable(iconRes, null).mutate()).getBitmap();
                }
                dayIv.setImageBitmap(dayBitmap);
            }
            // The bar grows from the left edge; ClipDrawable shows level/10000 of the width.
            Drawable progressDrawable = ReceiverCompat.getDrawable(this.context, R.drawable.widget_wallpaper_jindutiao4_2);
            Drawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            // temperatures from -50 to 50 fill the bar from empty to full
            if (temperature < 0) {
                // Worked values: -10 becomes 40, level 4000, 40% shown; 0 takes the other branch,
                // level 5000; 20 gives 2000 plus 5000, level 7000. Readings below -50 or above 50
                // give levels under 0 or over 10000.
                temperature += 50;
                clipDrawable.setLevel(temperature * 10000 / 100);
            } else {
                clipDrawable.setLevel(temperature * 10000 / 100 + 5000);
            }
            ImageView progressIv = findViewById(R.id.jindutiao);
            // The clipped drawable is drawn once into a bitmap of its intrinsic size, so the bar
            // stays as drawn until the next bindWeather; Bitmap.createBitmap throws
            // IllegalArgumentException when that size is not positive.
            Bitmap bitmap = Bitmap.createBitmap(clipDrawable.getIntrinsicWidth(), clipDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            clipDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            clipDrawable.draw(canvas);
            progressIv.setImageBitmap(bitmap);
        } else if (style == 8) {
            locationTv = findViewById(R.id.location_tv);
            temperatureTv = findViewById(R.id.temperature_tv);
            todayIv = findViewById(R.id.today_iv_1);
            temperatureMaxMinTv = findViewById(R.id.temperature_max_min);
            weatherDescriptionTv = findViewById(R.id.weather_description);
            locationTv.setText(forecast.locality);
            temperatureTv.setText(String.valueOf(temperature));
            todayIv.setImageBitmap(getWeatherIcon(forecast));
            // Joins high and low as given, so 28 and 19 show as 28/19.
            temperatureMaxMinTv.setText(forecast.highTemp + "/" + forecast.lowTemp);
            String description = forecast.weatherDescription;
            // Upper-cases only the first character, so light rain becomes Light rain; an empty
            // description makes substring throw StringIndexOutOfBoundsException.
            weatherDescriptionTv.setText(description.substring(0, 1).toUpperCase() + description.substring(1));
        }
    }

    /**
     * Fills the WidgetSet1 layout: today's date parts, hours left in the day as text, bar and
     * greeting, RAM figures, the skin images, a five-day strip and a kind-3 battery receiver.
     * setWidgetCfgBean calls it after storing widgetConfig, which this method needs for the
     * wallpaper path and each loadImage call.
     */
    public final void updateDefaultWidget() {
        String[] weekList = this.weekList;
        Calendar rightNow = Calendar.getInstance();
        //月
        int month = rightNow.get(Calendar.MONTH);
        //日
        int day = rightNow.get(Calendar.DAY_OF_MONTH);
        //星期
        int week_day = rightNow.get(Calendar.DAY_OF_WEEK);
        // Calendar.MONTH counts from 0, hence the +1; the sum is done before the first string is
        // met, so MONTH 2 with day 5 gives 3.5, not 21.5.
        String dateStr = month + 1 + "." + day;
        //取得一天中的小时数
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        //取得分钟数
        int min = rightNow.get(Calendar.MINUTE);

        // whole hours left until midnight
        int UpTime = (24 - hour) * 60 - (min);
        // Whole hours left, rounded down: at 14:30 the minutes left are 10*60 - 30 = 570, so cd is
        // 9 and the text reads 9h. It is 0 from 23:01 on and 24 at 00:00.
        int cd = UpTime / 60;
        String tv_cd = KeyUtils.concat(cd, "h ");
        ImageView bg_iv = (ImageView) findViewById(R.id.widget_set_iv_photo);
        Context context = this.context;

        // Only the wallpaper goes through loadWidgetBitmap, which returns null rather than
        // throwing when the file is missing or unreadable; the other images go through
        // KeyUtils.loadImage.
        Bitmap bit = loadWidgetBitmap(context, widgetConfig.getType(), "widget_wallpaper.jpg");
        if (bit != null) {
            // A found wallpaper gets corners of 20 dp, using the system display density: at
            // density 2.75 that is (int) 55.0, 55 pixels. Without one, the image view keeps what
            // it showed.
            BitmapDrawable bd = new BitmapDrawable(bit);
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            Drawable roundedDrawable = new RoundedDrawable(bd, (int) (20.0f * dm.density));
            bg_iv.setImageDrawable(roundedDrawable);
        }

        // Each image below comes from the current skin through loadImage, keyed by its file name.
        ImageView camera_bg_iv = findViewById(R.id.camera);
        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_camera_1.png", camera_bg_iv);

        ImageView map_bg_iv = findViewById(R.id.map);
        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_map_1.png", map_bg_iv);

        ImageView settings_iv = findViewById(R.id.settings);
        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_settings_1.png", settings_iv);

        ImageView photo_iv = findViewById(R.id.photo);
        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_photo_1.png", photo_iv);

        ImageView music_iv = findViewById(R.id.music);
        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_music_1.png", music_iv);

        ImageView weatherbg_iv = findViewById(R.id.weather_select);
        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper1_8.png", weatherbg_iv);

        ImageView fengche0_iv = findViewById(R.id.fengche_0);
        KeyUtils.loadImage(widgetConfig, context, "fengche_0.png", fengche0_iv);

        ImageView fengche1_iv = findViewById(R.id.fengche_1);
        KeyUtils.loadImage(widgetConfig, context, "fengche_15.png", fengche1_iv);

        ImageView fengche2_iv = findViewById(R.id.fengche_2);
        KeyUtils.loadImage(widgetConfig, context, "fengche_30.png", fengche2_iv);

        ImageView fengche3_iv = findViewById(R.id.fengche_3);
        KeyUtils.loadImage(widgetConfig, context, "fengche_45.png", fengche3_iv);

        ImageView fengche4_iv = findViewById(R.id.fengche_4);
        KeyUtils.loadImage(widgetConfig, context, "fengche_60.png", fengche4_iv);

        ImageView fengche5_iv = findViewById(R.id.fengche_5);
        KeyUtils.loadImage(widgetConfig, context, "fengche_75.png", fengche5_iv);

        jindutiaoTimeIv = (ImageView) findViewById(R.id.jindutiao_time);

        Drawable drawable = ReceiverCompat.getDrawable(context, R.drawable.widget_wallpaper1_4);
        Drawable jindutiaoDrawable = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // The bar shows cd twenty-fourths of its width: cd 9 gives 90000/24 = 3750, 37.5%, and cd
        // 24 fills it. It is set as a live drawable, unlike the weather bar's drawn bitmap.
        jindutiaoDrawable.setLevel(cd * 10000 / 24);
        jindutiaoTimeIv.setImageDrawable(jindutiaoDrawable);
        // These fields are looked up on each call, so they point at the views of the layout
        // currently inflated.
        remainTimesTv = findViewById(R.id.remain_times_tv);
        timeDescriptionTv = findViewById(R.id.time_description);
        dateTv = findViewById(R.id.date_tv);
        weekTv = findViewById(R.id.week_tv);
        monthTv = findViewById(R.id.month_tv);
        dayTv = findViewById(R.id.day_tv);
        // Sunday is 1 in Calendar, so week_day - 1 is the slot; the first three characters get a
        // dot, so an entry Wednesday shows as Wed.
        weekTv.setText(weekList[(week_day - 1)].substring(0, 3).concat("."));
        dateTv.setText(dateStr);
        monthTv.setText(monthList[(month)].substring(0, 3).concat("."));
        dayTv.setText(String.valueOf(day));
        remainTimesTv.setText(tv_cd);
        // greeting chosen by the hours left until midnight
        if (cd < 12) {
            // In clock time: cd 18 or more is up to 06:00, Night; 12 to 17 is after 06:00 up to
            // 12:00, Morning; 6 to 11 is after 12:00 up to 18:00, Afternoon; below 6 is later,
            // Evening. At 08:00, 960 minutes remain, cd 16, Good Morning.
            if (cd >= 6) {
                timeDescriptionTv.setText("Good Afternoon");
            } else {
                timeDescriptionTv.setText("Good Evening");
            }
        } else if (cd >= 18) {
            timeDescriptionTv.setText("Good Night");
        } else {
            timeDescriptionTv.setText("Good Morning");
        }
        //获取内存使用情况
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryInfo fills this object in place; totalMem and availMem are in bytes.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);

        ramTv = findViewById(R.id.RAM);
        ramIv = (ImageView) findViewById(R.id.iv_RAM);
        // Bytes over 2^30 give GiB; the value is rounded to one decimal and then cut to an int, so
        // 7.96 becomes 8.0 and 8, while 7.94 becomes 7.9 and 7.
        double totalram = ((double) memoryInfo.totalMem / 1073741824);
        double originalNumber = totalram;
        double roundedNumber = Math.round(originalNumber * 10) / 10.0;
        int aa = (int) roundedNumber;
        double zd = ((double) memoryInfo.availMem / 1073741824);
        double roundedNumber1 = Math.round(zd * 10) / 10.0;
        int bb = (int) roundedNumber1;
        // Available comes first: 2.96 GiB free of 7.8 total reads 3G/7G.
        String RAM = bb + "G/" + aa + "G";
        ramTv.setText(String.valueOf(RAM));
        ramIv = (ImageView) findViewById(R.id.iv_RAM);
        Drawable ramDrawable = ReceiverCompat.getDrawable(context, R.drawable.widget_wallpaper1_6);

        Drawable ramClipDrawable = new ClipDrawable(ramDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

        // Fills from the bottom by available over total: 3 of 7 gives 30000/7 = 4285, about 43% of
        // the height. The guard covers a total under 0.95 GiB, which truncates to 0 and would
        // otherwise divide by zero.
        ramClipDrawable.setLevel(aa > 0 ? bb * 10000 / aa : 0);

        ramIv.setImageDrawable(ramClipDrawable);

        // listenToBattery keeps only the newest kind-3 receiver; this filter is used only if the
        // view is already attached, since onAttachedToWindow registers with a fresh
        // ACTION_BATTERY_CHANGED filter of its own.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // flag 4: the receiver is not exported
        listenToBattery(new BatteryReceiver(this, 3), batteryFilter);

        this.week1Tv = (TextView) findViewById(R.id.textView1_week);
        this.week2Tv = (TextView) findViewById(R.id.textView2_week);
        this.week3Tv = (TextView) findViewById(R.id.textView3_week);
        this.week4Tv = (TextView) findViewById(R.id.textView4_week);
        this.week5Tv = (TextView) findViewById(R.id.textView5_week);

        this.day1Tv = (TextView) findViewById(R.id.textView1_day);
        this.day2Tv = (TextView) findViewById(R.id.textView2_day);
        this.day3Tv = (TextView) findViewById(R.id.textView3_day);
        this.day4Tv = (TextView) findViewById(R.id.textView4_day);
        this.day5Tv = (TextView) findViewById(R.id.textView5_day);

        // One Calendar walks through the days: +1 and +1 reach tomorrow and the day after, -2
        // returns to today, then -1 and -1 reach two days back. Calendar carries across month
        // ends, so after a 30-day month the 1st gives 29, 30, 1, 2, 3.
        int currentNumber = rightNow.get(Calendar.DATE);
        rightNow.add(Calendar.DATE, 1);
        int nextNumber = rightNow.get(Calendar.DATE);
        rightNow.add(Calendar.DATE, 1);
        int nextNextNumber = rightNow.get(Calendar.DATE);
        rightNow.add(Calendar.DATE, -2);
        rightNow.add(Calendar.DATE, -1);
        int previousNumber = rightNow.get(Calendar.DATE);
        rightNow.add(Calendar.DATE, -1);
        int previousPreviousNumber = rightNow.get(Calendar.DATE);
        int weakday = rightNow.get(Calendar.DAY_OF_WEEK);

        // The calendar now sits two days back, and adding to DAY_OF_WEEK moves by whole days, so
        // the labels run from two days back to two days ahead and line up with the numbers: on a
        // Wednesday the 15th, 13 to 17 sit under Monday to Friday.
        rightNow.add(Calendar.DAY_OF_WEEK, 1);
        int nextweakday = rightNow.get(Calendar.DAY_OF_WEEK);
        rightNow.add(Calendar.DAY_OF_WEEK, 1);
        int nextnextday = rightNow.get(Calendar.DAY_OF_WEEK);
        rightNow.add(Calendar.DAY_OF_WEEK, 1);
        int next2nextday = rightNow.get(Calendar.DAY_OF_WEEK);
        rightNow.add(Calendar.DAY_OF_WEEK, 1);
        int next3nextday = rightNow.get(Calendar.DAY_OF_WEEK);
        day1Tv.setText(String.valueOf(previousPreviousNumber));
        day2Tv.setText(String.valueOf(previousNumber));
        day3Tv.setText(String.valueOf(currentNumber));
        day4Tv.setText(String.valueOf(nextNumber));
        day5Tv.setText(String.valueOf(nextNextNumber));

        week1Tv.setText(weekList[weakday - 1].substring(0, 3));
        week2Tv.setText(weekList[nextweakday - 1].substring(0, 3));
        week3Tv.setText(weekList[nextnextday - 1].substring(0, 3));
        week4Tv.setText(weekList[next2nextday - 1].substring(0, 3));
        week5Tv.setText(weekList[next3nextday - 1].substring(0, 3));
    }

    /**
     * Takes today's icon from the place's current condition code. A
     * null forecast gives null, which clears the target image.
     */
    public final Bitmap getWeatherIcon(WeatherPlace forecast) {
        if (forecast != null) {
            // Default icon from the place; with widgetType 3 it is replaced from the style-3 table
            // below.
            int iconRes = forecast.getIconRes();
            if (widgetType == 3) {
                iconRes = -1;
                try {
                    // Codes above 48 use entry 48 of the style-3 table. A negative
                    // code is caught and leaves iconRes at -1, which getDrawable below rejects
                    // with Resources.NotFoundException.
                    int index = Math.min(forecast.iconCode, 48);
                    iconRes = ForecastData.s8IconResources()[index];
                } catch (Exception e) {
                }
            }
            Resources resources = getResources();
            // Whichever id was chosen must name a BitmapDrawable resource, or the cast throws
            // ClassCastException.
            return ((BitmapDrawable) resources.getDrawable(iconRes, null).mutate()).getBitmap();
        }
        return null;
    }

    /**
     * Reads stored weather and, with none, returns without fetching or posting. Otherwise it
     * builds a request from the place stored in widget_weather_preference, sends it only when an
     * active network reports isAvailable and that place is non-null, and posts a RefreshRunnable
     * in every case.
     */
    public final void refreshWeather() {
        Context context = this.context;
        this.weatherInfo = WidgetWeatherActivity.loadWeather(WidgetWeatherActivity.getWeatherPrefs(context), null);
        if (this.weatherInfo != null) {
            SharedPreferences sp = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
            sp.getString("unit", "F");
            WeatherPlace weatherForecast = WidgetWeatherActivity.loadWeather(sp, null);
            // getActiveNetworkInfo gives null when no network is active, which skips the fetch but
            // not the post below.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isAvailable() && weatherForecast != null) {
                    String url = WeatherUrlBuilder.buildUrl(weatherForecast);
                    WeatherFetchTask task = new WeatherFetchTask();
                    task.setListener(this);
                    // 102 is the only code asyncRequestSuccess acts on; the task reports back to
                    // this view through setListener(this).
                    task.requestCode = 102;
                    task.execute(new String[]{url});
                }
            }
            this.weatherInfo.parseForecasts();
            // post queues the runnable on the UI thread, so it runs after this method returns; a
            // view not yet attached holds it until attachment.
            post(new RefreshRunnable(this, 1));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        boolean picture_save_checked = false;
        // Every attach starts with picture_save_checked stored as false; apply updates the
        // in-memory value at once and writes to disk in the background.
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("picture_save_checked", picture_save_checked);
        editor.apply();
        // Paired with the unregister in onDetachedFromWindow; between the two, a change to any key
        // in prefs calls onSharedPreferenceChanged.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        // Registers every receiver listenToBattery stored, including those stored while detached,
        // which it left unregistered; the filter is built fresh here, so the one passed to
        // listenToBattery is not kept.
        for (int i = 0; i < batteryReceivers.size(); i++) {
            ReceiverCompat.registerReceiver(this.context, batteryReceivers.valueAt(i), new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        // Unregisters the same set onAttachedToWindow registered; the receivers stay stored, so
        // the next attach registers them again.
        for (int i = 0; i < batteryReceivers.size(); i++) {
            this.context.unregisterReceiver(batteryReceivers.valueAt(i));
        }
    }

    /**
     * The receiver replaces the one of its kind, so setting the widget up again adds none.
     */
    private void listenToBattery(BatteryReceiver receiver, IntentFilter filter) {
        // Case by case: attached, the old receiver of this kind is unregistered before its
        // reference is overwritten, then the new one is registered; detached, nothing is
        // registered and onAttachedToWindow picks the new one up. So while attached each stored
        // receiver is registered once, and while detached none is. Different kinds coexist, so
        // widgetType 3 with WidgetSet5 stores kinds 1 and 4.
        BatteryReceiver old = batteryReceivers.get(receiver.kind);
        if (old != null && isAttachedToWindow()) {
            this.context.unregisterReceiver(old);
        }
        batteryReceivers.put(receiver.kind, receiver);
        if (isAttachedToWindow()) {
            ReceiverCompat.registerReceiver(this.context, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Runs for a change to any key and rereads the flag each time, so changes to other keys
        // just reapply the current visibility.
        boolean checked = prefs.getBoolean("picture_save_checked", false);
        if (checked) {
            this.pictureSaveIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the image but keeps its space in the layout.
            this.pictureSaveIv.setVisibility(INVISIBLE);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setStyle(int style) {
    }

    @SuppressLint("ResourceAsColor")
    public void setTheme(int theme) {
    }

    /**
     * Works in two stages. First, widgetType 3 or 10 fills dates, a year countdown and a battery
     * receiver, whatever the bean. Then, with a non-null bean and type, it stores the bean and
     * fills that skin: WidgetSet1 goes through updateDefaultWidget, the other known types load
     * their images and values here, and an unknown type only stores the bean. A null bean or type
     * keeps the previous widgetConfig.
     */
    public void setWidgetCfgBean(WidgetCfgBean widgetCfgBean) {
        String[] monthList = this.monthList;
        String[] weekList = this.weekList;
        Context context = this.context;
        int widgetType = this.widgetType;
        if (widgetType == 3) {
            Calendar rightNow = Calendar.getInstance();
            int month = rightNow.get(Calendar.MONTH);
            int day = rightNow.get(Calendar.DAY_OF_MONTH);
            int week_day = rightNow.get(Calendar.DAY_OF_WEEK);
            // Month from 1 and day joined by a dash, so MONTH 2 with day 5 gives 3-5.
            String sb2 = String.valueOf(month + 1) + "-" +
                    day;
            // Days left after today: getActualMaximum gives 365 or 366, so the last day of the
            // year gives 0 and the first gives 364, or 365 in a leap year.
            int dayOfYear = rightNow.get(Calendar.DAY_OF_YEAR);
            int days = rightNow.getActualMaximum(Calendar.DAY_OF_YEAR) - dayOfYear;
            // Splits the count into three digits for the NewYear views: 364 gives 3, 6 and 4, and
            // 45 gives 0, 4 and 5.
            int firstNum = days / 100;
            int secondtNum = (days / 10) % 10;
            int thrededNum = days % 10;

            GridView gridview = (GridView) findViewById(R.id.calendar_grid);
            // The adapter gets the int widgetType, not the config's type string.
            gridview.setAdapter(new CalendarGridAdapter(context, widgetType));


            dateTv = findViewById(R.id.date_tv);
            weekTv = findViewById(R.id.week_tv);
            monthTv = findViewById(R.id.month_tv);
            String weakSrt = weekList[week_day - 1].substring(0, 3);
            weekTv.setText(weakSrt);
            dateTv.setText(sb2);
            // Full month name here, where updateDefaultWidget shows three letters and a dot.
            monthTv.setText(monthList[month]);

            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // flag 4: the receiver is not exported
            listenToBattery(new BatteryReceiver(this, 1), batteryFilter);

            this.newYear1Tv = (TextView) findViewById(R.id.NewYear_1);
            this.newYear2Tv = (TextView) findViewById(R.id.NewYear_2);
            this.newYear3Tv = (TextView) findViewById(R.id.NewYear_3);

            newYear1Tv.setText(String.valueOf(firstNum));
            newYear2Tv.setText(String.valueOf(secondtNum));
            newYear3Tv.setText(String.valueOf(thrededNum));

        } else if (widgetType == 10) {
            Calendar rightNow = Calendar.getInstance();
            int year = rightNow.get(Calendar.YEAR);
            int month1 = rightNow.get(Calendar.MONTH);
            int day1 = rightNow.get(Calendar.DAY_OF_MONTH);
            int week_day1 = rightNow.get(Calendar.DAY_OF_WEEK);

            // Year/month/day goes to date_tv2, month/day to date_tv, with the month counted from
            // 1.
            StringBuilder sb3 = new StringBuilder();
            sb3.append(String.valueOf(year));
            sb3.append("/");
            sb3.append(String.valueOf(month1 + 1));
            sb3.append("/");
            sb3.append(day1);
            String dateStr1 = sb3.toString();
            String monthSrt = String.valueOf(month1 + 1) + "/" +
                    day1;
            int dayOfYear = rightNow.get(Calendar.DAY_OF_YEAR);
            // Same days-left count as widgetType 3, shown as one number.
            int remainingDays = rightNow.getActualMaximum(Calendar.DAY_OF_YEAR) - dayOfYear;

            dateTv = findViewById(R.id.date_tv);
            weekTv = findViewById(R.id.week_tv);

            String weakSrt = weekList[week_day1 - 1].substring(0, 3);
            weekTv.setText(weakSrt);
            dateTv.setText(monthSrt);

            // Reassigns the field, so later code reading dateTv gets date_tv2 until a skin case
            // looks up date_tv again.
            dateTv = findViewById(R.id.date_tv2);
            dateTv.setText(dateStr1);

            TextView timeTv = findViewById(R.id.remain_days_tv);
            timeTv.setText(String.valueOf(remainingDays));

            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Kind 2, so it coexists with a skin's own receiver, such as WidgetSet7's kind 6.
            listenToBattery(new BatteryReceiver(this, 2), batteryFilter);

        }
        if (widgetCfgBean != null) {
            if (widgetCfgBean.getType() != null) {
                // Stored before the switch, because updateDefaultWidget and each loadImage below
                // read widgetConfig rather than the parameter.
                this.widgetConfig = widgetCfgBean;
                String type = widgetCfgBean.getType();
                switch (type) {
                    // The one case that breaks instead of returning; nothing follows the switch,
                    // so the effect is the same.
                    case "WidgetSet10": {
                        ImageView bg_iv10 = (ImageView) findViewById(R.id.widget_set_iv_photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv10);


                        ImageView clock_bg10_iv = findViewById(R.id.clock_bg);
                        if (clock_bg10_iv != null) {
                            KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper10_1.png", clock_bg10_iv);
                        }

                        ImageView phone_iv10 = findViewById(R.id.phone);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_phone_10.png", phone_iv10);

                        ImageView message10_iv = findViewById(R.id.message);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_messages_10.png", message10_iv);

                        ImageView camera10_iv = findViewById(R.id.camera);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_camera_10.png", camera10_iv);

                        ImageView browser10_iv = findViewById(R.id.music);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper10_5.png", browser10_iv);

                        ImageView photo10_iv = findViewById(R.id.photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_photo_10.png", photo10_iv);

                        ImageView newyear_bg10_iv = findViewById(R.id.widget_remain_year_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper10_3.png", newyear_bg10_iv);

                        ImageView time_10_iv = findViewById(R.id.widget_left_time);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper10_4.png", time_10_iv);

                        ImageView battery_bg_10_iv = findViewById(R.id.widget_set_battery_power_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper10_2.png", battery_bg_10_iv);

                        ImageView battery_10_iv = findViewById(R.id.battery_10_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_battery10_1.png", battery_10_iv);

                        break;
                    }
                    // Hands the whole skin to updateDefaultWidget, which also registers a kind-3
                    // battery receiver.
                    case "WidgetSet1":
                        updateDefaultWidget();
                        return;
                    case "WidgetSet2": {
                        Calendar rightNow1 = Calendar.getInstance();
                        int years1 = rightNow1.get(Calendar.YEAR);
                        int month2 = rightNow1.get(Calendar.MONTH);
                        int day2 = rightNow1.get(Calendar.DAY_OF_MONTH);

                        // Year, month from 1 and day joined by slashes.
                        String dateStr = String.valueOf(years1) + "/" +
                                String.valueOf(month2 + 1) + "/" +
                                day2;
                        GridView gridview2 = (GridView) findViewById(R.id.calendar_grid);
                        // As in the other calendar skins, the grid adapter takes the int
                        // widgetType.
                        gridview2.setAdapter(new CalendarGridAdapter(context, widgetType));
                        dateTv = findViewById(R.id.date_tv);
                        dateTv.setText(dateStr);

                        ImageView bg_iv2 = (ImageView) findViewById(R.id.widget_set_iv_photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv2);

                        ImageView clock_iv = findViewById(R.id.clock);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_clock_digtal_bg_2.png", clock_iv);

                        ImageView paopao1_iv = findViewById(R.id.paopao_1);
                        KeyUtils.loadImage(widgetConfig, context, "paopao1.png", paopao1_iv);

                        ImageView paopao2_iv = findViewById(R.id.paopao_2);
                        KeyUtils.loadImage(widgetConfig, context, "paopao2.png", paopao2_iv);

                        ImageView paopao3_iv = findViewById(R.id.paopao_3);
                        KeyUtils.loadImage(widgetConfig, context, "paopao3.png", paopao3_iv);

                        ImageView weatherbg2_iv = findViewById(R.id.weather_select);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper2_2.png", weatherbg2_iv);

                        ImageView location2_iv = findViewById(R.id.location_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_location_photo_2.png", location2_iv);

                        ImageView ray2_iv = findViewById(R.id.today_iv_1);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_cloud_test.png", ray2_iv);

                        ImageView message_iv = findViewById(R.id.message);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_messages_2.png", message_iv);

                        ImageView settings2_iv = findViewById(R.id.settings);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_settings_2.png", settings2_iv);

                        ImageView photo2_iv = findViewById(R.id.photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_photo_2.png", photo2_iv);

                        ImageView calendar_iv = findViewById(R.id.calendar_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper2_1.png", calendar_iv);
                        return;
                    }
                    case "WidgetSet3": {
                        ImageView bg_iv3 = (ImageView) findViewById(R.id.widget_set_iv_photo);

                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv3);

                        ImageView weatherbg3_iv = findViewById(R.id.weather_select);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper3_1.png", weatherbg3_iv);

                        ImageView clock_bg3_iv = findViewById(R.id.widget_text_clock_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_clock_digtal_bg_3.png", clock_bg3_iv);

                        ImageView battery3_iv = findViewById(R.id.widget_set_battery_power_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper3_2.png", battery3_iv);

                        ImageView battery1_iv = findViewById(R.id.battery_1);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_battery_3.png", battery1_iv);

                        ImageView battery2_iv = findViewById(R.id.battery_2);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_battery_3.png", battery2_iv);

                        ImageView battery3_3_iv = findViewById(R.id.battery_3);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_battery_3.png", battery3_3_iv);

                        ImageView battery4_iv = findViewById(R.id.battery_4);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_battery_3.png", battery4_iv);

                        ImageView power_iv = findViewById(R.id.power);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_battery_3_1.png", power_iv);

                        ImageView phone_iv = findViewById(R.id.phone);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_phone_3.png", phone_iv);

                        ImageView browser_iv = findViewById(R.id.browser);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_browser_3.png", browser_iv);

                        ImageView camera3_iv = findViewById(R.id.camera);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_camera_3.png", camera3_iv);

                        ImageView gallery_iv = findViewById(R.id.photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_photo_3.png", gallery_iv);

                        ImageView nextbg_iv = findViewById(R.id.next_year_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper3_3.png", nextbg_iv);

                        ImageView nexttime_iv = findViewById(R.id.next_year);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_next_year_3.png", nexttime_iv);

                        ImageView calendar_iv3 = findViewById(R.id.calendar_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper3_4.png", calendar_iv3);
                        return;
                    }
                    case "WidgetSet4": {
                        Calendar rightNow2 = Calendar.getInstance();
                        int year3 = rightNow2.get(Calendar.YEAR);
                        int month3 = rightNow2.get(Calendar.MONTH);
                        int day3 = rightNow2.get(Calendar.DAY_OF_MONTH);
                        int week_day3 = rightNow2.get(Calendar.DAY_OF_WEEK);

                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(String.valueOf(year3));
                        sb4.append("/");
                        sb4.append(String.valueOf(month3 + 1));
                        sb4.append("/");
                        sb4.append(day3);
                        String dateStr = sb4.toString();
                        int dayOfYear1 = rightNow2.get(Calendar.DAY_OF_YEAR);
                        // Days left after today, computed as for widgetType 3.
                        int life = rightNow2.getActualMaximum(Calendar.DAY_OF_YEAR) - dayOfYear1;

                        GridView gridview4 = (GridView) findViewById(R.id.calendar_grid);
                        gridview4.setAdapter(new CalendarGridAdapter(context, widgetType));
                        dateTv = findViewById(R.id.date_tv);
                        dateTv.setText(dateStr);

                        TextView wname_tv = findViewById(R.id.remain_days_tv);
                        wname_tv.setText(String.valueOf(life));

                        weekList_00 = findViewById(R.id.wk1);
                        weekList_01 = findViewById(R.id.wk2);
                        weekList_02 = findViewById(R.id.wk3);
                        weekList_03 = findViewById(R.id.wk4);
                        weekList_04 = findViewById(R.id.wk5);
                        weekList_05 = findViewById(R.id.wk6);
                        weekList_06 = findViewById(R.id.wk7);
                        // Labels start at today: DAY_OF_WEEK 1 is Sunday, so case 4, a Wednesday,
                        // reads W T F S S M T.
                        switch (week_day3) {
                            case 1:
                                weekList_00.setText("S");
                                weekList_01.setText("M");
                                weekList_02.setText("T");
                                weekList_03.setText("W");
                                weekList_04.setText("T");
                                weekList_05.setText("F");
                                weekList_06.setText("S");
                                break;
                            case 2:
                                weekList_00.setText("M");
                                weekList_01.setText("T");
                                weekList_02.setText("W");
                                weekList_03.setText("T");
                                weekList_04.setText("F");
                                weekList_05.setText("S");
                                weekList_06.setText("S");
                                break;
                            case 3:
                                weekList_00.setText("T");
                                weekList_01.setText("W");
                                weekList_02.setText("T");
                                weekList_03.setText("F");
                                weekList_04.setText("S");
                                weekList_05.setText("S");
                                weekList_06.setText("M");
                                break;
                            case 4:
                                weekList_00.setText("W");
                                weekList_01.setText("T");
                                weekList_02.setText("F");
                                weekList_03.setText("S");
                                weekList_04.setText("S");
                                weekList_05.setText("M");
                                weekList_06.setText("T");
                                break;
                            case 5:
                                weekList_00.setText("T");
                                weekList_01.setText("F");
                                weekList_02.setText("S");
                                weekList_03.setText("S");
                                weekList_04.setText("M");
                                weekList_05.setText("T");
                                weekList_06.setText("W");
                                break;
                            case 6:
                                weekList_00.setText("F");
                                weekList_01.setText("S");
                                weekList_02.setText("S");
                                weekList_03.setText("M");
                                weekList_04.setText("T");
                                weekList_05.setText("W");
                                weekList_06.setText("T");
                                break;
                            case 7:
                                weekList_00.setText("S");
                                weekList_01.setText("S");
                                weekList_02.setText("M");
                                weekList_03.setText("T");
                                weekList_04.setText("W");
                                weekList_05.setText("T");
                                weekList_06.setText("F");
                                break;
                        }

                        ImageView bg_iv4 = (ImageView) findViewById(R.id.widget_set_iv_photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv4);

                        ImageView clock_iv4 = findViewById(R.id.clock);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_clock_digtal_bg_4.png", clock_iv4);

                        ImageView weatherbg4_iv = findViewById(R.id.weather_select);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_weather_bg_4.png", weatherbg4_iv);

                        ImageView location_iv = findViewById(R.id.location);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_location_photo_4.png", location_iv);

                        ImageView ray4_iv = findViewById(R.id.today_iv_1);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_cloud_test.png", ray4_iv);

                        ImageView calendar4_iv = findViewById(R.id.calendar_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_calendar_bg_4.png", calendar4_iv);
                        return;
                    }
                    case "WidgetSet5": {
                        Calendar calendar5 = Calendar.getInstance();
                        int year5 = calendar5.get(Calendar.YEAR);
                        int month5 = calendar5.get(Calendar.MONTH);
                        int day5 = calendar5.get(Calendar.DAY_OF_MONTH);
                        int week5 = calendar5.get(Calendar.DAY_OF_WEEK);

                        // month5 + 1 is summed before the first string; the second + before day5
                        // is unary and leaves it unchanged, so MONTH 2 with day 5 gives 3.5.
                        String dateStr5 = month5 + 1 + "." +
                                +day5;
                        int hour5 = calendar5.get(Calendar.HOUR_OF_DAY);
                        int min5 = calendar5.get(Calendar.MINUTE);

                        // Minutes left until midnight, 1440 minus minutes since midnight: at
                        // 14:30, 9*60 + 30 = 570, shown as 9h 30m; at 23:59 it is 0h 1m, and at
                        // 00:00 24h 0m.
                        int time = (23 - hour5) * 60 + (60 - min5);
                        int timeHour = time / 60;
                        int timeMinite = time % 60;
                        String UpTime = timeHour + "h " + timeMinite + "m" + "";

                        dateTv = findViewById(R.id.date_tv);
                        weekTv = findViewById(R.id.week_tv);
                        remainTimesTv = findViewById(R.id.remain_times_tv);
                        // Full weekday name, without the three-letter cut used in other skins.
                        String weakSrt = weekList[week5 - 1];
                        weekTv.setText(weakSrt);
                        dateTv.setText(dateStr5);
                        remainTimesTv.setText(UpTime);

                        IntentFilter batteryFilter5 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        // Kind 4 receiver for this skin.
                        listenToBattery(new BatteryReceiver(this, 4), batteryFilter5);


                        ImageView bg_iv5 = (ImageView) findViewById(R.id.widget_set_iv_photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv5);


                        ImageView clock_iv5 = findViewById(R.id.clock_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper5_1.png", clock_iv5);

                        ImageView message_iv5 = findViewById(R.id.message);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_messages_5.png", message_iv5);

                        ImageView settings5_iv = findViewById(R.id.settings);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_settings_5.png", settings5_iv);

                        ImageView photo5_iv = findViewById(R.id.photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_photo_5.png", photo5_iv);

                        ImageView calendar_iv5 = findViewById(R.id.calendar_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_calendar_5.png", calendar_iv5);

                        ImageView teacup_1 = findViewById(R.id.teacup_1);
                        KeyUtils.loadImage(widgetConfig, context, "teacup1.png", teacup_1);


                        ImageView teacup_2 = findViewById(R.id.teacup_2);
                        KeyUtils.loadImage(widgetConfig, context, "teacup2.png", teacup_2);

                        ImageView teacup_3 = findViewById(R.id.teacup_3);
                        KeyUtils.loadImage(widgetConfig, context, "teacup3.png", teacup_3);

                        ImageView teacup_4 = findViewById(R.id.teacup_4);
                        KeyUtils.loadImage(widgetConfig, context, "teacup4.png", teacup_4);

                        ImageView teacup_5 = findViewById(R.id.teacup_5);
                        KeyUtils.loadImage(widgetConfig, context, "teacup5.png", teacup_5);

                        ImageView teacup_6 = findViewById(R.id.teacup_6);
                        KeyUtils.loadImage(widgetConfig, context, "teacup6.png", teacup_6);

                        ImageView teacup_7 = findViewById(R.id.teacup_7);
                        KeyUtils.loadImage(widgetConfig, context, "teacup7.png", teacup_7);

                        ImageView teacup_8 = findViewById(R.id.teacup_8);
                        KeyUtils.loadImage(widgetConfig, context, "teacup8.png", teacup_8);

                        ImageView teacup_9 = findViewById(R.id.teacup_9);
                        KeyUtils.loadImage(widgetConfig, context, "teacup9.png", teacup_9);

                        ImageView teacup_10 = findViewById(R.id.teacup_10);
                        KeyUtils.loadImage(widgetConfig, context, "teacup10.png", teacup_10);

                        ImageView teacup_11 = findViewById(R.id.teacup_11);
                        KeyUtils.loadImage(widgetConfig, context, "teacup11.png", teacup_11);

                        ImageView teacup_12 = findViewById(R.id.teacup_12);
                        KeyUtils.loadImage(widgetConfig, context, "teacup12.png", teacup_12);

                        ImageView teacup_13 = findViewById(R.id.teacup_13);
                        KeyUtils.loadImage(widgetConfig, context, "teacup13.png", teacup_13);

                        ImageView teacup_14 = findViewById(R.id.teacup_14);
                        KeyUtils.loadImage(widgetConfig, context, "teacup14.png", teacup_14);

                        ImageView teacup_15 = findViewById(R.id.teacup_15);
                        KeyUtils.loadImage(widgetConfig, context, "teacup15.png", teacup_15);

                        ImageView teacup_16 = findViewById(R.id.teacup_16);
                        KeyUtils.loadImage(widgetConfig, context, "teacup16.png", teacup_16);

                        ImageView teacup_17 = findViewById(R.id.teacup_17);
                        KeyUtils.loadImage(widgetConfig, context, "teacup17.png", teacup_17);

                        ImageView teacup_18 = findViewById(R.id.teacup_18);
                        KeyUtils.loadImage(widgetConfig, context, "teacup18.png", teacup_18);

                        ImageView teacup_19 = findViewById(R.id.teacup_19);
                        KeyUtils.loadImage(widgetConfig, context, "teacup19.png", teacup_19);

                        ImageView teacup_20 = findViewById(R.id.teacup_20);
                        KeyUtils.loadImage(widgetConfig, context, "teacup20.png", teacup_20);

                        ImageView music5_iv = findViewById(R.id.music);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper5_3.png", music5_iv);

                        ImageView music_iv5 = findViewById(R.id.music_1);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_music_5.png", music_iv5);

                        ImageView ts_360_iv = findViewById(R.id.widget_set_calendar_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper5_4.png", ts_360_iv);

                        ImageView rabbit_0 = findViewById(R.id.rabbit_0);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_0.png", rabbit_0);

                        ImageView rabbit_1 = findViewById(R.id.rabbit_1);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_1.png", rabbit_1);

                        ImageView rabbit_2 = findViewById(R.id.rabbit_2);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_2.png", rabbit_2);

                        ImageView rabbit_3 = findViewById(R.id.rabbit_3);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_3.png", rabbit_3);

                        ImageView rabbit_4 = findViewById(R.id.rabbit_4);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_4.png", rabbit_4);

                        ImageView rabbit_5 = findViewById(R.id.rabbit_5);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_5.png", rabbit_5);

                        ImageView rabbit_6 = findViewById(R.id.rabbit_6);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_6.png", rabbit_6);

                        ImageView rabbit_7 = findViewById(R.id.rabbit_7);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_7.png", rabbit_7);

                        ImageView rabbit_8 = findViewById(R.id.rabbit_8);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_8.png", rabbit_8);

                        ImageView rabbit_9 = findViewById(R.id.rabbit_9);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_9.png", rabbit_9);

                        ImageView rabbit_10 = findViewById(R.id.rabbit_10);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_10.png", rabbit_10);

                        ImageView rabbit_11 = findViewById(R.id.rabbit_11);
                        KeyUtils.loadImage(widgetConfig, context, "rabbit_11.png", rabbit_11);


                        return;
                    }
                    case "WidgetSet6": {
                        Calendar rightNow6 = Calendar.getInstance();
                        int year6 = rightNow6.get(Calendar.YEAR);
                        int month6 = rightNow6.get(Calendar.MONTH);
                        int day6 = rightNow6.get(Calendar.DAY_OF_MONTH);

                        String date6 = year6 + "/" +
                                (month6 + 1) + "/" +
                                day6;

                        GridView gridview6 = (GridView) findViewById(R.id.calendar_grid);
                        gridview6.setAdapter(new CalendarGridAdapter(context, widgetType));
                        dateTv = findViewById(R.id.date_tv);
                        dateTv.setText(date6);

                        ActivityManager activityManager6 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        ActivityManager.MemoryInfo memInfo6 = new ActivityManager.MemoryInfo();
                        activityManager6.getMemoryInfo(memInfo6);
                        ramTv = findViewById(R.id.RAM);
                        ramTotalTv = findViewById(R.id.RAM_total);
                        // GiB rounded to one decimal and shown as a double, so 7.76 total reads
                        // 7.8 and 2.04 available reads 2.0; unlike updateDefaultWidget there is no
                        // cut to an int.
                        double ad = ((double) memInfo6.totalMem / 1073741824);
                        ad = Math.round(ad * 10) / 10.0;
                        double ba = ((double) memInfo6.availMem / 1073741824);
                        ba = Math.round(ba * 10) / 10.0;
                        ramTv.setText(String.valueOf(ba));
                        ramTotalTv.setText(String.valueOf(ad));

                        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        // Kind 5 receiver for this skin.
                        listenToBattery(new BatteryReceiver(this, 5), batteryFilter);

                        ImageView bg_iv6 = (ImageView) findViewById(R.id.widget_set_iv_photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv6);


                        ImageView clock_iv6 = findViewById(R.id.clock);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_clock_digtal_bg_6.png", clock_iv6);

                        ImageView weatherbg6_iv = findViewById(R.id.weather_select);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper6_1.png", weatherbg6_iv);

                        ImageView location6_iv = findViewById(R.id.location);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_location_photo_6.png", location6_iv);

                        ImageView ray6_iv = findViewById(R.id.today_iv_1);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_cloud_test.png", ray6_iv);

                        ImageView calendar6_iv = findViewById(R.id.calendar_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper6_4.png", calendar6_iv);

                        ImageView sunny_0 = findViewById(R.id.sunny_0);
                        KeyUtils.loadImage(widgetConfig, context, "sunny_0.png", sunny_0);

                        ImageView sunny_1 = findViewById(R.id.sunny_1);
                        KeyUtils.loadImage(widgetConfig, context, "sunny_1.png", sunny_1);

                        ImageView sunny_2 = findViewById(R.id.sunny_2);
                        KeyUtils.loadImage(widgetConfig, context, "sunny_2.png", sunny_2);

                        ImageView battery6_iv = findViewById(R.id.widget_set_battery_power_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper6_2.png", battery6_iv);

                        ImageView ram_iv = findViewById(R.id.widget_ram_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_widget_wallpaper6_3.png", ram_iv);

                        return;
                    }
                    case "WidgetSet7": {
                        Calendar rightNow7 = Calendar.getInstance();
                        int year7 = rightNow7.get(Calendar.YEAR);
                        int month7 = rightNow7.get(Calendar.MONTH);
                        int day7 = rightNow7.get(Calendar.DAY_OF_MONTH);
                        int week_day7 = rightNow7.get(Calendar.DAY_OF_WEEK);
                        String sb2 = String.valueOf(year7) + "/" +
                                String.valueOf(month7 + 1) + "/" +
                                day7;

                        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        listenToBattery(new BatteryReceiver(this, 6), batteryFilter);


                        weekTv = findViewById(R.id.week_tv);
                        dateTv = findViewById(R.id.date_tv);
                        dateTv.setText(sb2);
                        // Full weekday name from weekList.
                        weekTv.setText(weekList[week_day7 - 1]);

                        ImageView bg_iv7 = (ImageView) findViewById(R.id.widget_set_iv_photo);


                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv7);

                        ImageView clock_iv7 = findViewById(R.id.clock_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_clock_digtal_bg_7.png", clock_iv7);

                        ImageView phone_iv_7 = findViewById(R.id.phone);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_phone_7.png", phone_iv_7);

                        ImageView message_iv7 = findViewById(R.id.message);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_messages_7.png", message_iv7);

                        ImageView contacts_iv7 = findViewById(R.id.contacts);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_contacts_7.png", contacts_iv7);

                        ImageView browser_iv7 = findViewById(R.id.browser);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_browser_7.png", browser_iv7);

                        ImageView weatherbg7_iv = findViewById(R.id.flower);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_image_flower_7.png", weatherbg7_iv);

                        ImageView camera7_iv = findViewById(R.id.camera);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_camera_7.png", camera7_iv);

                        ImageView battery7_iv = findViewById(R.id.widget_set_battery_power_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_power_bg_7.png", battery7_iv);

                        ImageView settings7_iv = findViewById(R.id.settings);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_settings_7.png", settings7_iv);

                        ImageView calendar7_iv = findViewById(R.id.calendar_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_calendar_7.png", calendar7_iv);

                        return;
                    }
                    case "WidgetSet8": {
                        Calendar cal_8 = Calendar.getInstance();
                        int year8 = cal_8.get(Calendar.YEAR);
                        int month8 = cal_8.get(Calendar.MONTH);
                        int days8 = cal_8.get(Calendar.DAY_OF_MONTH);
                        int weekday8 = cal_8.get(Calendar.DAY_OF_WEEK);
                        String tv_date8 = year8 + "/" +
                                (month8 + 1) + "/" +
                                days8;

                        dateTv = findViewById(R.id.date_tv);
                        dayTv = findViewById(R.id.day_tv);
                        weekTv = findViewById(R.id.week_tv);
                        monthTv = findViewById(R.id.month_tv);
                        dateTv.setText(tv_date8);

                        monthTv.setText(monthList[month8]);
                        dayTv.setText(String.valueOf(days8));
                        // week_tv gets the first three characters of the weekday, while month_tv
                        // above gets the full month name.
                        weekTv.setText(weekList[weekday8 - 1].substring(0, 3));
                        battery8Iv1 = (ImageView) findViewById(R.id.battery8_1);
                        battery8Iv2 = (ImageView) findViewById(R.id.battery8_2);
                        battery8Iv3 = (ImageView) findViewById(R.id.battery8_3);
                        battery8Iv4 = (ImageView) findViewById(R.id.battery8_4);
                        battery8Iv5 = (ImageView) findViewById(R.id.battery8_5);
                        battery8Iv6 = (ImageView) findViewById(R.id.battery8_6);
                        battery8Iv7 = (ImageView) findViewById(R.id.battery8_7);
                        battery8Iv8 = (ImageView) findViewById(R.id.battery8_8);
                        battery8Iv9 = (ImageView) findViewById(R.id.battery8_9);
                        ImageView battery8Iv10 = (ImageView) findViewById(R.id.battery8_10);
                        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        // Kind 7 receiver for this skin.
                        listenToBattery(new BatteryReceiver(this, 7), batteryFilter);
                        ImageView bg_iv8 = (ImageView) findViewById(R.id.widget_set_iv_photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv8);


                        ImageView clock_iv8 = findViewById(R.id.clock_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper8_2.png", clock_iv8);

                        ImageView phone_iv8 = findViewById(R.id.phone);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_iphone_8.png", phone_iv8);


                        ImageView photo8_iv = findViewById(R.id.photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_photo_8.png", photo8_iv);

                        ImageView clock8_iv = findViewById(R.id.clock);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_clock_8.png", clock8_iv);

                        ImageView music8_iv = findViewById(R.id.music);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_music_8.png", music8_iv);

                        ImageView left8_iv = findViewById(R.id.widget_left_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper8_1.png", left8_iv);

                        ImageView battery8_iv = findViewById(R.id.widget_set_battery_power_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper8_7.png", battery8_iv);

                        ImageView weatherbg8_iv = findViewById(R.id.weather_select);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper8_4.png", weatherbg8_iv);


                        ImageView location8_iv = findViewById(R.id.location);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_location_photo_8.png", location8_iv);

                        ImageView ray8_iv = findViewById(R.id.today_iv_1);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_cloud_test.png", ray8_iv);

                        ImageView calendar8_iv = findViewById(R.id.calendar_iv);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper8_3.png", calendar8_iv);

                        return;
                    }
                    case "WidgetSet9": {
                        Calendar rightNow9 = Calendar.getInstance();

                        int month9 = rightNow9.get(Calendar.MONTH);
                        int day9 = rightNow9.get(Calendar.DAY_OF_MONTH);
                        int week_day9 = rightNow9.get(Calendar.DAY_OF_WEEK);

                        // Month and day with a spaced slash, so MONTH 2 with day 5 gives 3 / 5.
                        String sb = (month9 + 1) + " / " +
                                day9;
                        int hour9 = rightNow9.get(Calendar.HOUR_OF_DAY);
                        int min9 = rightNow9.get(Calendar.MINUTE);

                        // Same minutes-to-midnight formula as WidgetSet5, split over two views: at
                        // 14:30, 570 minutes give 9 and 30; at 00:00, 24 and 0.
                        int UpTime9 = (23 - hour9) * 60 + (60 - min9);
                        int Hour9 = UpTime9 / 60;
                        int Minite9 = UpTime9 % 60;
                        remainHourTv = findViewById(R.id.remain_hour_tv);
                        remainMinuteTv = findViewById(R.id.remain_minute_tv);
                        dateTv = findViewById(R.id.date_tv);
                        weekTv = findViewById(R.id.week_tv);
                        String weakSrt = weekList[week_day9 - 1].substring(0, 3);
                        weekTv.setText(weakSrt);
                        dateTv.setText(sb);

                        remainHourTv.setText(String.valueOf(Hour9));
                        remainMinuteTv.setText(String.valueOf(Minite9));

                        IntentFilter batteryFilter9 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        // Kind 0 receiver for this skin.
                        listenToBattery(new BatteryReceiver(this, 0), batteryFilter9);
                        ImageView bg_iv9 = (ImageView) findViewById(R.id.widget_set_iv_photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper.jpg", bg_iv9);


                        ImageView camera9_iv = findViewById(R.id.camera);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_camera_9.png", camera9_iv);

                        ImageView settings9_iv = findViewById(R.id.settings);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_settings_9.png", settings9_iv);

                        ImageView photo9_iv = findViewById(R.id.photo);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_photo_9.png", photo9_iv);

                        ImageView message9_iv = findViewById(R.id.message);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_message_9.png", message9_iv);

                        ImageView music9_iv = findViewById(R.id.music);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_music_9.png", music9_iv);

                        ImageView remain9_iv = findViewById(R.id.widget_remain_year);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_remain_times_9.png", remain9_iv);

                        ImageView battery9_iv = findViewById(R.id.widget_set_battery_power_bg);
                        KeyUtils.loadImage(widgetConfig, context, "widget_wallpaper_battery9.png", battery9_iv);

                        return;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Only the Context reaches the parent; the public fields, context among them, stay null until
     * the caller sets them, and the methods here read this.context rather than getContext().
     */
    public WeatherWidgetView(Context context) {
        super(context);
    }
}
