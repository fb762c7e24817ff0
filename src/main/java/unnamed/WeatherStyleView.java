/*
 * Shows a home-screen weather card in one of ten layout styles and keeps it filled with the saved
 * place's weather. The constructor picks the style from the view's name, inflates the matching
 * layout and looks up only the child views that style has. loadWeather reads the stored place into
 * weatherData and can start a network fetch; a successful fetch returns through
 * asyncRequestSuccess, which saves the result and hands it to a background loader. refresh copies
 * weatherData into the text and icon views, and styles 6 and 7 also draw an hourly temperature
 * chart with createChart. setTheme, setBgItem and setFontColor restyle the card and need the same
 * style-specific views the constructor found.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.meg7.widget.SvgImageView;
import com.norsalix.launcher.cool.R;
import com.weather.widget.WidgetWeatherActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class WeatherStyleView extends FrameLayout implements AsyncRequestListener, Refreshable {
    /**
     * Rounded background last set for styles 3, 5, 6, 7 and 10, by setBgItem or (for 3 and 10)
     * setTheme; other styles leave it untouched.
     */
    public RoundedDrawable background;
    public WidgetListAdapter forecastAdapter;
    public ListView forecastList;
    public ImageView bgImage;
    public SvgImageView bgSvg;
    public final TextView cityText;
    public final TextView degreeText;
    public TextView descriptionText;
    public final Context context;
    /**
     * Background drawable chosen by setTheme for styles 1 and 2; the 0 or non-0 variant argument
     * decides which.
     */
    public int drawableRes;
    /**
     * Daily forecasts parsed from weatherData by loadWeather; stays null until a place has been
     * loaded.
     */
    public ArrayList forecasts;
    public TextView highLowText;
    /**
     * Text colour used when drawing chart labels in createChart; only styles 4 to 7 ever assign
     * it, so other styles leave it at 0.
     */
    public int fontColor;
    public ImageView curveImage;
    /**
     * Style number 1 to 10 parsed from the view name; it indexes the layout table and picks
     * branches in every style-dependent method.
     */
    public final int layoutStyle;
    public final ImageView weatherIcon;
    /**
     * Place and weather read from preferences by loadWeather; refresh and createChart read it, and
     * refresh needs it non-null.
     */
    public WeatherPlace weatherData;

    public WeatherStyleView(Context context, String name) {
        super(context);

        this.context = context;

        // Strips "Weather" and parses the rest, so "Weather7" gives 7; a name whose remainder is
        // not an integer throws NumberFormatException here.
        layoutStyle = Integer.parseInt(name.replace("Weather", ""));

        int[] layouts = {
                R.layout.weather_widget_layout_1_preview,
                R.layout.weather_widget_layout_2_preview,
                R.layout.weather_widget_layout_3_preview,
                R.layout.weather_widget_layout_4,
                R.layout.weather_widget_layout_5,
                R.layout.weather_widget_layout_6,
                R.layout.weather_widget_layout_7,
                R.layout.weather_widget_layout_8_preview,
                R.layout.weather_widget_layout_9_preview,
                R.layout.weather_widget_layout_10_preview
        };

        // Styles are 1-based, so style 7 inflates layouts[6]; a style below 1 or above 10 throws
        // ArrayIndexOutOfBoundsException, so only styles 1 to 10 can be built.
        LayoutInflater.from(context).inflate(layouts[layoutStyle - 1], this, true);

        cityText = findViewById(R.id.city_tv);
        this.degreeText = findViewById(R.id.degree_tv);
        this.weatherIcon = findViewById(R.id.weather_iv);
        // The same id holds an SvgImageView in styles 2 and 9 and a plain ImageView in the rest,
        // so exactly one of bgSvg and bgImage is set; setBgItem and setTheme follow the same
        // split.
        if (layoutStyle == 2 || layoutStyle == 9) {
            this.bgSvg = findViewById(R.id.iv_bg);
        } else {
            this.bgImage = findViewById(R.id.iv_bg);
        }

        if (layoutStyle == 4) this.highLowText = findViewById(R.id.high_low_tv);

        // Only style 5 has the forecast list, so forecastList and forecastAdapter stay null
        // elsewhere and refresh checks forecastList before using it.
        if (layoutStyle == 5) {
            this.forecastList = findViewById(R.id.list_view_forcast);
            this.forecastAdapter = new WidgetListAdapter(this);
            this.forecastList.setAdapter(this.forecastAdapter);
            this.descriptionText = findViewById(R.id.description_tv);
            this.highLowText = findViewById(R.id.high_low_tv);
        }

        // curveImage is set only for styles 6 and 7; refresh, setFontColor and setTheme touch it
        // only for those styles.
        if (layoutStyle == 6 || layoutStyle == 7) {
            this.curveImage = findViewById(R.id.iv_curve);
            this.descriptionText = findViewById(R.id.description_tv);
        }
    }

    @Override
    public final void asyncRequestError(Exception e) {
    }

    /**
     * Type 102 is the request type requestWeather sets on its fetch task, so only that weather
     * response is handled.
     */
    @Override
    public final void asyncRequestSuccess(String result, int requestType) {
        if (requestType == 102) {
            // Stores the raw response in the shared weather preferences before parsing, so the
            // stored copy is updated whether or not the loader later succeeds.
            WidgetWeatherActivity.saveWeatherResult(result, this.context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).edit());
            ForecastData[] forecastData = new ForecastData[1];
            // The same one-element array is passed to both the background ForecastLoader and the
            // follow-up MultiHolder, so the two share one slot.
            AsyncExecutor2.execute(new ForecastLoader(this, 21, forecastData, result), () -> new MultiHolder(23, this, forecastData).onResult(null));
        }
    }

    /**
     * Draws the hourly chart into a new dp_300 by dp_150 bitmap, or returns null when there is no
     * place or no hourly data. Any exception while parsing or drawing is printed and also yields
     * null: too few hours to fill index 3, equal high and low (division by zero) or an icon that
     * is not a BitmapDrawable all end this way.
     */
    public final Bitmap createChart() {
        String hourLabel;
        Context context = this.context;
        WeatherPlace weatherPlace = this.weatherData;
        try {
            if (weatherPlace != null) {
                List<HourData> hourDataList = weatherPlace.parseHourData();
                if (!ListUtils.isEmpty(hourDataList)) {
                    ArrayList arrayList = new ArrayList();
                    // High and low start from the day's values with "°C" or "°F" removed and are
                    // cut to whole degrees; the loop below widens them to cover every hourly
                    // reading.
                    int parseFloat = (int) Float.parseFloat(this.weatherData.highTemp.replace("°C", "").replace("°F", ""));
                    int parseFloat2 = (int) Float.parseFloat(this.weatherData.lowTemp.replace("°C", "").replace("°F", ""));
                    ArrayList arrayList2 = new ArrayList();
                    String string = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).getString("unit", "F");
                    for (HourData hourData : hourDataList) {
                        String hourTemp = hourData.temperature;
                        // Hour dates are parsed in Date.toString form, and US locale keeps the
                        // English day and month names parseable on any device.
                        Date parse = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(hourData.date);
                        Objects.toString(parse);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                        try {
                            hourLabel = simpleDateFormat.format(parse);
                        } catch (Exception unused) {
                            hourLabel = "08:00";
                        }
                        arrayList.add(hourLabel);
                        // Temperatures stay as given for the default "F" unit; any other stored
                        // unit converts each reading with toCelsius.
                        if (string.equals("F")) {
                            arrayList2.add(Float.valueOf(hourTemp));
                        } else {
                            arrayList2.add(Float.valueOf(WidgetWeatherActivity.toCelsius(hourTemp)));
                        }
                        // Tracks the running extremes so the vertical scale fits every plotted
                        // point; for example, a day range of 60 to 80 with one hour at 82 ends
                        // with a high of 82.
                        parseFloat = (int) Math.max(parseFloat, ((Float) arrayList2.get(arrayList2.size() - 1)).floatValue());
                        parseFloat2 = (int) Math.min(parseFloat2, ((Float) arrayList2.get(arrayList2.size() - 1)).floatValue());
                    }
                    int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp_56);
                    int dimensionPixelOffset2 = getResources().getDimensionPixelOffset(R.dimen.dp_28);
                    int dimensionPixelOffset3 = getResources().getDimensionPixelOffset(R.dimen.dp_52);
                    int dimensionPixelOffset4 = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                    // pixels per degree between the lowest and highest temperature
                    int dimensionPixelOffset6 = (dimensionPixelOffset2 / (parseFloat - parseFloat2));
                    // baseline of the chart
                    int dimensionPixelOffset5 = dimensionPixelOffset3 + dimensionPixelOffset4 + dimensionPixelOffset2;
                    // iArr holds each point's x and iArr2 its y, one entry per hour.
                    int[] iArr2 = new int[hourDataList.size()];
                    int[] iArr = new int[hourDataList.size()];
                    Path path = new Path();
                    Bitmap createBitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.dp_300), context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
                    // Hour 3 is pinned to the horizontal centre; earlier hours step left by dp_56
                    // each, so hour 0 sits three steps left of centre.
                    iArr[3] = createBitmap.getWidth() / 2;
                    // This first y for hour 3 is overwritten by the loop below, which computes
                    // every y the same way.
                    iArr2[3] = (int) (dimensionPixelOffset5 - ((parseFloat - ((Float) arrayList2.get(3)).floatValue()) * dimensionPixelOffset6));
                    for (int i = 0; i < hourDataList.size(); i++) {
                        if (i < 3) {
                            iArr[i] = iArr[3] - ((3 - i) * dimensionPixelOffset);
                        } else if (i > 3) {
                            iArr[i] = MathUtils.interpolate(i, 3, dimensionPixelOffset, iArr[3]);
                        }
                        // y drops from the baseline by (temp - low) times the scale, so the lowest
                        // reading sits on the baseline and the highest about dp_28 above it; with
                        // a 20-degree range and dp_28 = 56 px, the scale is 2 and a reading 10
                        // above the low lands 20 px above the baseline.
                        iArr2[i] = (int) (dimensionPixelOffset5 - (((Float) arrayList2.get(i)).floatValue() - parseFloat2) * dimensionPixelOffset6);
                    }
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint = new Paint();
                    // -1 is opaque white, the colour of the curve.
                    paint.setColor(-1);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeWidth(2.0f);
                    path.moveTo(iArr[0], iArr2[0]);
                    // Each segment is a quadratic curve whose control point sits halfway along the
                    // step and 5 to 25 px off the end point's height, so the line's shape changes
                    // on every redraw.
                    for (int i3 = 1; i3 < hourDataList.size(); i3++) {
                        // At the lowest reading the control point is always lifted above the end
                        // point; with both ends at or above the baseline, the segment then stays
                        // within the three points and never drops below the baseline.
                        if (((Float) arrayList2.get(i3)).floatValue() == parseFloat2) {
                            path.quadTo(iArr[i3 - 1] + (dimensionPixelOffset / 2), iArr2[i3] - randomInt(5, 25), iArr[i3], iArr2[i3]);
                        } else if (randomInt(0, 1) == 0) {
                            path.quadTo(iArr[i3 - 1] + (dimensionPixelOffset / 2), iArr2[i3] + randomInt(5, 25), iArr[i3], iArr2[i3]);
                        } else {
                            path.quadTo(iArr[i3 - 1] + (dimensionPixelOffset / 2), iArr2[i3] - randomInt(5, 25), iArr[i3], iArr2[i3]);
                        }
                    }
                    canvas.drawPath(path, paint);
                    paint.setColor(-2500135);
                    paint.setStrokeWidth(1.0f);
                    // Draws a thin vertical line from the baseline up to each point.
                    for (int i4 = 0; i4 < hourDataList.size(); i4++) {
                        path.reset();
                        path.moveTo(iArr[i4], dimensionPixelOffset5);
                        path.lineTo(iArr[i4], iArr2[i4]);
                        canvas.drawPath(path, paint);
                    }
                    // Resetting the paint clears the stroke style and width before text is drawn
                    // in fontColor.
                    paint.reset();
                    paint.setColor(this.fontColor);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.sp_10));
                    // Temperature labels skip the first and last hour and sit slightly up and left
                    // of their points.
                    for (int i5 = 1; i5 < hourDataList.size() - 1; i5++) {
                        canvas.drawText(arrayList2.get(i5) + "°", (float) (iArr[i5] - getResources().getDimensionPixelOffset(R.dimen.dp_5)), (float) (iArr2[i5] - getResources().getDimensionPixelOffset(R.dimen.dp_4)), paint);
                    }
                    ForecastData.getIconRes();
                    int dimensionPixelOffset7 = getResources().getDimensionPixelOffset(R.dimen.dp_24);
                    int dimensionPixelOffset8 = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                    // Each hour's icon is scaled to dp_24 by dp_16, centred on its x, with its top
                    // 10 px above the baseline; the cast needs a bitmap drawable.
                    for (int i6 = 0; i6 < hourDataList.size(); i6++) {
                        int iconRes2 = hourDataList.get(i6).getIconRes();
                        Resources resources = getResources();
                        ThreadLocal threadLocal = ResourceCache.threadLocal;
                        Drawable mutate = resources.getDrawable(iconRes2, null).mutate();
                        Bitmap bitmap2 = ((BitmapDrawable) mutate).getBitmap();
                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap2, dimensionPixelOffset7, dimensionPixelOffset8, true);
                        canvas.drawBitmap(createScaledBitmap, (float) (iArr[i6] - (dimensionPixelOffset7 / 2)), (float) (dimensionPixelOffset5 - 10), paint);
                    }
                    int dimensionPixelOffset9 = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                    // Cutting the last three characters turns "14:00:00" into "14:00"; each label
                    // is centred on its x using the measured width, and its y comes from
                    // PathUtils.computeY.
                    for (int i7 = 1; i7 < hourDataList.size() - 1; i7++) {
                        String substring = ((String) arrayList.get(i7)).substring(0, ((String) arrayList.get(i7)).length() - 3);
                        float measureText = paint.measureText(substring);
                        Rect rect = new Rect();
                        paint.getTextBounds(substring, 0, substring.length(), rect);
                        int height = rect.height();
                        canvas.drawText(substring, ((float) iArr[i7]) - (measureText / 2.0f), PathUtils.computeY(dimensionPixelOffset5, dimensionPixelOffset8, height, dimensionPixelOffset9), paint);
                    }
                    return createBitmap;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requires weatherData to be set, as after loadWeather found a place; a null weatherData
     * throws on the first text that is set.
     */
    public final void refresh() {

        if (this.cityText != null)
            this.cityText.setText(this.weatherData.locality);
        if (this.degreeText != null) {
            String temperature = this.weatherData.temperature;
            // The last character of the temperature string is dropped before display.
            this.degreeText.setText(temperature.substring(0, temperature.length() - 1));
        }
        int style = this.layoutStyle;
        if (this.weatherIcon != null) {
            int[] iconRes = ForecastData.getIconRes();
            int iconCode = this.weatherData.iconCode;
            // An icon code outside the icon table keeps whatever image the view already shows.
            if (iconCode >= 0 && iconCode < iconRes.length)
                this.weatherIcon.setImageResource(iconRes[iconCode]);
        }
        // Only style 4 shows a high/low line; each value drops its last character, as in "H: 80 L:
        // 60".
        if (style == 4) {
            final WeatherPlace weatherPlace = this.weatherData;
            final String highTemp = weatherPlace.highTemp;
            final String lowTemp = weatherPlace.lowTemp;
            final StringBuilder highLowText = new StringBuilder("H: ");
            highLowText.append(highTemp.substring(0, highTemp.length() - 1));
            highLowText.append(" L: ");
            highLowText.append(lowTemp.substring(0, lowTemp.length() - 1));
            this.highLowText.setText(highLowText.toString());
        }
        if (this.descriptionText != null) {
            if (style == 5) {
                this.descriptionText.setText(this.weatherData.weatherDescription);
            } else if (style == 6 || style == 7) {
                TextView descriptionText = this.descriptionText;
                String description = this.weatherData.weatherDescription;
                final String replace = this.weatherData.temperature.replace("C", "");
                final StringBuilder temperatureText = new StringBuilder();
                temperatureText.append(description);
                temperatureText.append(",");
                temperatureText.append(replace);
                descriptionText.setText(temperatureText.toString());
            }
        }
        if (this.forecastList != null) {
            new LinearLayoutManager(this.context);
            // A fresh adapter is set on each refresh so the list rebinds from this view's current
            // state.
            this.forecastList.setAdapter(new WidgetListAdapter(this));
        }
        // Styles 6 and 7 redraw the chart; a null result from createChart clears the curve image.
        if (style == 6 || style == 7)
            this.curveImage.setImageBitmap(createChart());
    }

    /**
     * Loads the saved place and switches between the weather views and the set-location prompt; a
     * true argument also starts a network fetch, whose result arrives later through
     * asyncRequestSuccess.
     */
    public final void loadWeather(boolean b) {
        final Context context = this.context;
        this.weatherData = WidgetWeatherActivity.loadPlace(WidgetWeatherActivity.getWeatherPreferences(context), null);

        // Each layout has only some of these views, so every lookup is null-checked before its
        // visibility is changed.
        View findViewById = findViewById(R.id.left_rl);
        View findViewById2 = findViewById(R.id.list_view_forcast);
        View findViewById3 = findViewById(R.id.set_location_tv);
        View findViewById4 = findViewById(R.id.left_top_ll);
        View findViewById5 = findViewById(R.id.iv_curve);
        if (this.weatherData != null) {
            if (findViewById2 != null) findViewById2.setVisibility(View.VISIBLE);
            if (findViewById4 != null) findViewById4.setVisibility(View.VISIBLE);
            if (findViewById5 != null) findViewById5.setVisibility(View.VISIBLE);
            if (findViewById != null) findViewById.setVisibility(View.VISIBLE);
            if (findViewById3 != null) findViewById3.setVisibility(View.GONE);
            if (b) requestWeather(context, this);
            this.forecasts = this.weatherData.parseForecasts();
            // Posting queues the follow-up action on the view's message queue, so it runs after
            // this call returns rather than inside it.
            WeatherStyleView.this.post(new UiActionRunnable(this, 29));
        } else {
            if (findViewById2 != null) findViewById2.setVisibility(View.GONE);
            if (findViewById != null) findViewById.setVisibility(View.GONE);
            if (findViewById4 != null) findViewById4.setVisibility(View.GONE);
            if (findViewById5 != null) findViewById5.setVisibility(View.GONE);
            // With no saved place, only the set-location prompt is shown, and tapping it goes to
            // ClickDispatcher2 with code 20.
            if (findViewById3 != null) {
                findViewById3.setVisibility(View.VISIBLE);
                findViewById3.setOnClickListener(new ClickDispatcher2(this, 20));
            }
        }
    }

    /**
     * Fetches nothing when there is no active, available network or no saved place, and then the
     * listener is never called. Otherwise it builds the URL from the place and runs the task with
     * request type 102, which asyncRequestSuccess checks.
     */
    public static void requestWeather(Context context, AsyncRequestListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        prefs.getString("unit", "F");
        WeatherPlace weatherPlace = WidgetWeatherActivity.loadPlace(prefs, null);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && weatherPlace != null) {
            String url = WeatherUrlBuilder.buildUrl(weatherPlace);

            WeatherFetchTask task = new WeatherFetchTask();
            task.setListener(listener);
            task.requestType = 102;
            task.execute(new String[]{url});
        }
    }

    /**
     * Fills a dp_300 by dp_150 bitmap with one solid colour, then hands it to
     * BitmapUtils2.roundBitmap with a dp_20 corner radius.
     */
    public static Bitmap createDefaultBackground(final Context context) {
        final Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.dp_300), context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(-14970126);
        return BitmapUtils2.roundBitmap(R.dimen.dp_20, context, bitmap);
    }

    /**
     * Paints a top-to-bottom two-colour gradient in a dp_300 by dp_150 rounded rectangle with
     * dp_20 corners; the new ARGB_8888 bitmap starts transparent, so the cut corners stay clear.
     */
    public static Bitmap createGradientBackground(final Context context) {
        final Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.dp_300), context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final LinearGradient shader = new LinearGradient(0.0f, 0.0f, 0.0f, (float) bitmap.getHeight(), new int[]{-4395267, -9253}, (float[]) null, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        paint.setShader((Shader) shader);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        final RectF rectF = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        final float n = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        canvas.drawRoundRect(rectF, n, n, paint);
        return bitmap;
    }

    /**
     * Same gradient and dp_20 rounded corners as createGradientBackground, but on a dp_150 square.
     */
    public static Bitmap createRoundedGradient(final Context context) {
        final Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.dp_150), context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final LinearGradient shader = new LinearGradient(0.0f, 0.0f, 0.0f, (float) bitmap.getHeight(), new int[]{-4395267, -9253}, (float[]) null, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        paint.setShader((Shader) shader);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        final RectF rectF = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        final float n = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        canvas.drawRoundRect(rectF, n, n, paint);
        return bitmap;
    }

    /**
     * Returns a whole number from n to n2 inclusive by rounding a uniform value in that span;
     * randomInt(0, 1) gives 0 when Math.random() is below 0.5 and 1 otherwise.
     */
    public static int randomInt(int n, int n2) {
        return (int) Math.round(Math.random() * (n2 - n) + n);
    }

    /**
     * Does nothing for a null forecast, and in Celsius mode also returns early when the current
     * temperature is null. Otherwise it saves the current conditions through saveCurrent.
     */
    public static void applyForecast(ForecastData forecastData, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        String unit = prefs.getString("unit", "F");
        if (forecastData != null) {
            boolean celsius = unit.equals("C");
            WeatherValues current = forecastData.current;
            if (celsius) {
                String temperature = current.temperature;
                if (temperature == null) {
                    return;
                }
                WidgetWeatherActivity.toCelsius(temperature);
            }
            int[] iconRes = ForecastData.getIconRes();
            int[] altIconRes = ForecastData.getAltIconRes();
            // The condition code is capped at 48, so larger codes all index entry 48 of both icon
            // tables.
            int index = Math.min(48, Integer.parseInt(forecastData.current.conditionCode));
            WidgetWeatherActivity.saveCurrent(forecastData.current, prefs.edit());
            int icon = iconRes[index];
            int altIcon = altIconRes[index];
            ArrayList forecasts = forecastData.forecasts;
            if (forecasts.size() > 0) {
                String highTemp = ((DayForecast) forecasts.get(0)).highTemp;
                String lowTemp = ((DayForecast) forecasts.get(0)).lowTemp;
                if (unit.equals("C")) {
                    WidgetWeatherActivity.toCelsius(highTemp);
                    WidgetWeatherActivity.toCelsius(lowTemp);
                }
            }
        }
    }

    /**
     * Puts the given bitmap behind the card in the shape the style expects: corner radius dp_16
     * for styles 3 and 10 and dp_20 for 1, 4, 5 to 8, and the raw bitmap on the SVG view for 2 and
     * 9.
     */
    public void setBgItem(final Bitmap overlays) {
        final Context context = this.context;
        final ImageView bgImage = this.bgImage;
        switch (this.layoutStyle) {
            default:
                // Any other style is reported through WeekField.throwIllegalState with an
                // "Unexpected value" message built by PathUtils.concat.
                WeekField.throwIllegalState(PathUtils.concat(this.layoutStyle, "Unexpected value: "));
                return;
            case 10:
            case 3:
                bgImage.setImageDrawable(this.background = BitmapUtils2.roundDrawable(R.dimen.dp_16, context, overlays));
                return;
            case 8:
            case 4:
            case 1:
                bgImage.setImageDrawable(BitmapUtils2.roundDrawable(R.dimen.dp_20, context, overlays));
                return;
            case 9:
            case 2:
                final SvgImageView bgSvg = this.bgSvg;
                bgSvg.setImageBitmap(overlays);
                bgSvg.getDrawBitmap();
                return;
            case 7:
            case 6:
            case 5:
                bgImage.setImageDrawable(this.background = BitmapUtils2.roundDrawable(R.dimen.dp_20, context, overlays));
                return;
        }
    }

    /**
     * The colour also goes to the style-specific texts and is kept in fontColor for styles 5, 6
     * and 7, where the list rows or the chart draw with it.
     */
    public void setFontColor(final int n) {
        this.cityText.setTextColor(n);
        final int layoutStyle = this.layoutStyle;
        // Styles 6 and 7 keep their temperature text colour; only the city and description follow
        // the new colour there.
        if (layoutStyle != 6 && layoutStyle != 7) {
            this.degreeText.setTextColor(n);
        }
        final TextView highLowText = this.highLowText;
        if (layoutStyle == 4) {
            highLowText.setTextColor(n);
        }
        final TextView descriptionText = this.descriptionText;
        if (layoutStyle == 5) {
            this.fontColor = n;
            descriptionText.setTextColor(n);
            highLowText.setTextColor(n);
            // Notifying the adapter makes the style-5 forecast rows rebind and pick up the new
            // colour.
            this.forecastAdapter.notifyDataSetChanged();
        }
        if (layoutStyle == 6 || layoutStyle == 7) {
            this.fontColor = n;
            descriptionText.setTextColor(n);
            // The chart bitmap bakes in fontColor, so it is redrawn after fontColor changes.
            this.curveImage.setImageBitmap(this.createChart());
        }
    }

    public void setItemStr(final String s) {
    }

    /**
     * Applies one of the built-in looks for the current style; n picks the variant. Styles 4 and 5
     * index a three-entry table, so n must be 0 to 2 there, while styles 1 to 3 only test n
     * against 0.
     */
    public void setTheme(final int n) {
        final Context context = this.context;
        final int layoutStyle = this.layoutStyle;
        final ImageView curveImage = this.curveImage;
        final AppCompatImageView bgSvg = this.bgSvg;
        final TextView descriptionText = this.descriptionText;
        final ImageView bgImage = this.bgImage;
        final TextView cityText = this.cityText;
        final TextView degreeText = this.degreeText;
        switch (layoutStyle) {
            case 10:
                final Resources resources10 = this.getResources();
                final ThreadLocal threadLocal10 = ResourceCache.threadLocal;
                bgImage.setImageDrawable(this.background = BitmapUtils2.roundDrawable(R.dimen.dp_16, context, ((BitmapDrawable) resources10.getDrawable(R.drawable.bg_39, null)).getBitmap()));
                // -16777216 is opaque black and -1 opaque white, the two text colours these themes
                // use.
                degreeText.setTextColor(-16777216);
                cityText.setTextColor(-16777216);
                break;
            case 8:
                bgImage.setImageBitmap(createRoundedGradient(context));
                degreeText.setTextColor(-1);
                cityText.setTextColor(-1);
                break;
            case 9:
                degreeText.setTextColor(-16777216);
                final Resources resources11 = this.getResources();
                final ThreadLocal threadLocal11 = ResourceCache.threadLocal;
                bgSvg.setImageBitmap(((BitmapDrawable) resources11.getDrawable(R.drawable.bg_34, null)).getBitmap());
                break;
            case 7:
                // fontColor is set before createChart runs, so the chart text matches the new
                // theme.
                this.fontColor = -16777216;
                descriptionText.setTextColor(-16777216);
                cityText.setTextColor(-16777216);
                bgImage.setImageBitmap(createGradientBackground(context));
                curveImage.setImageBitmap(this.createChart());
                break;
            case 6:
                this.fontColor = -1;
                descriptionText.setTextColor(-1);
                cityText.setTextColor(-1);
                bgImage.setImageBitmap(createDefaultBackground(context));
                curveImage.setImageBitmap(this.createChart());
                break;
            case 5:
                this.fontColor = -1;
                final int[] array5 = {R.drawable.bg_weather_5_1, R.drawable.bg_weather_5_2, R.drawable.bg_weather_5_3};
                final Resources resources5 = this.getResources();
                final int n2 = array5[n];
                final ThreadLocal threadLocal5 = ResourceCache.threadLocal;
                final RoundedDrawable drawable = BitmapUtils2.roundDrawable(R.dimen.dp_20, context, ((BitmapDrawable) resources5.getDrawable(n2, null)).getBitmap());
                bgImage.setImageDrawable(drawable);
                cityText.setTextColor(this.fontColor);
                degreeText.setTextColor(this.fontColor);
                descriptionText.setTextColor(this.fontColor);
                this.highLowText.setTextColor(this.fontColor);
                this.forecastAdapter.notifyDataSetChanged();
                break;
            case 4:
                this.fontColor = -1;
                // Style 4 sets only the background and fontColor; its text colours are left as
                // they were.
                bgImage.setImageResource(new int[]{R.drawable.bg_weather_4_1, R.drawable.bg_weather_4_2, R.drawable.bg_weather_4_3}[n]);

                break;
            case 1:
                // Variant 0 uses the default background; any other n uses the alternative.
                if (n == 0) {
                    this.drawableRes = R.drawable.bg_def;

                } else {
                    this.drawableRes = R.drawable.bg_1;
                }
                final Resources resources = this.getResources();
                final int n3 = this.drawableRes;
                final ThreadLocal threadLocal = ResourceCache.threadLocal;
                final RoundedDrawable roundDrawable = BitmapUtils2.roundDrawable(R.dimen.dp_20, context, ((BitmapDrawable) resources.getDrawable(n3, null)).getBitmap());
                bgImage.setImageDrawable(roundDrawable);
                degreeText.setTextColor(-1);
                cityText.setTextColor(-1);
                break;
            case 3:
                if (n == 0) {
                    final Resources resources3 = this.getResources();
                    final ThreadLocal threadLocal3 = ResourceCache.threadLocal;
                    bgImage.setImageDrawable(this.background = BitmapUtils2.roundDrawable(R.dimen.dp_16, context, ((BitmapDrawable) resources3.getDrawable(R.drawable.bg_2, null)).getBitmap()));
                    degreeText.setTextColor(-16777216);
                    cityText.setTextColor(-16777216);
                } else {
                    final Resources resources4 = this.getResources();
                    final ThreadLocal threadLocal4 = ResourceCache.threadLocal;
                    bgImage.setImageDrawable(this.background = BitmapUtils2.roundDrawable(R.dimen.dp_16, context, ((BitmapDrawable) resources4.getDrawable(R.drawable.bg_1, null)).getBitmap()));
                    degreeText.setTextColor(-1);
                    cityText.setTextColor(-1);
                }
                break;
            case 2:
                // Style 2 recolours only the temperature, black on the variant 0 background and
                // white on the other.
                if (n == 0) {
                    this.drawableRes = R.drawable.bg_2;
                    degreeText.setTextColor(-16777216);
                } else {
                    this.drawableRes = R.drawable.bg_1;
                    degreeText.setTextColor(-1);
                }
                final Resources resources2 = this.getResources();
                final int n4 = this.drawableRes;
                final ThreadLocal threadLocal2 = ResourceCache.threadLocal;
                bgSvg.setImageBitmap(((BitmapDrawable) resources2.getDrawable(n4, null)).getBitmap());

                break;
            default:
                break;
        }
    }
}
