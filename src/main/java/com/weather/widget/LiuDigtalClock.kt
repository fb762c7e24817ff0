/*
 * Construction inflates the layout named by layoutResourcesID and binds the child views, and
 * onFinishInflate binds again for children declared in XML. A click anywhere opens
 * WidgetWeatherActivity. Attaching adds a weak reference to this clock to the shared registry set
 * and runs a ClockUpdateTask at once; detaching removes it. The companion object holds static
 * helpers for formatting, AM/PM and weather display, typeface loading and forecast fetching. It
 * also holds updateWeather, which saves a new report and then posts applyTimeChange to every clock
 * still referenced in the registry.
 */
package com.weather.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norsalix.launcher.cool.R
import unnamed.ClockUpdateTask
import unnamed.DigitalClockRegistry
import unnamed.ForecastData
import unnamed.WeatherPlace
import unnamed.WeatherUrlBuilder
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Desktop digital clock with the stored weather: time, date, temperature and condition icon.
 * Subclasses pick another layout (0 when their own XML already holds the views), fix the hour
 * format or turn off text colour and typeface changes. Attached clocks are listed in
 * DigitalClockRegistry, which refreshes them on time changes.
 */
open class LiuDigtalClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * These are plain Java fields, so Java code reads and writes them directly.
     */
    @JvmField
    var clockTimeTv: TextView? = null
    @JvmField
    var calendarTv: TextView? = null
    @JvmField
    var temperatureTv: TextView? = null
    private var weatherIcon: ImageView? = null
    private var ampmTv: TextView? = null

    open val isSupportChangeTextColor: Boolean
        get() = true

    /**
     * Read in init while the object is still being built, before a subclass's own fields are set,
     * so an override must return a constant.
     */
    open val layoutResourcesID: Int
        get() = R.layout.liu_digital_clock_layout

    init {
        val layoutId = layoutResourcesID
        // A value of 0 skips inflation, and the views are then bound in onFinishInflate.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true)
            bindViews()
        }
        setOnClickListener { WidgetWeatherActivity.start(getContext()) }
    }

    open fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(context)

    open fun supportChangeTypeface(): Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    private fun bindViews() {
        // The elvis keeps a view already found when the lookup fails. The second call, from
        // onFinishInflate, therefore does not clear views bound in init.
        clockTimeTv = findViewById(R.id.clock_time) ?: clockTimeTv
        calendarTv = findViewById(R.id.clock_date) ?: calendarTv
        temperatureTv = findViewById(R.id.clock_temperature) ?: temperatureTv
        weatherIcon = findViewById(R.id.clock_weather_icon) ?: weatherIcon
        ampmTv = findViewById(R.id.clock_ampm) ?: ampmTv
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every add, remove and iteration locks the set itself, so attach, detach and
        // updateWeather do not overlap on it.
        synchronized(DigitalClockRegistry.clocks) {
            (DigitalClockRegistry.clocks as java.util.HashSet<Any?>).add(WeakReference(this))
        }
        // run is called directly, so the first refresh happens on the attaching thread before
        // attach returns.
        ClockUpdateTask(this).run()
    }

    override fun onDetachedFromWindow() {
        synchronized(DigitalClockRegistry.clocks) {
            (DigitalClockRegistry.clocks as java.util.HashSet<Any?>).removeAll { (it as WeakReference<*>).get() == this }
        }
        super.onDetachedFromWindow()
    }

    /**
     * 0 makes the text follow the wallpaper's colours; any other value is the text colour.
     */
    fun updateTextColor(color: Int) {
        // A subclass that returns false ignores every call, including color 0.
        if (!isSupportChangeTextColor) {
            return
        }
        if (color == 0) {
            // The flag lives in the companion object, so one clock's call sets it for all clocks.
            needChangeColorByWallpaper = true
            return
        }
        needChangeColorByWallpaper = false
        for (view in arrayOf(clockTimeTv, calendarTv, temperatureTv, ampmTv)) {
            view?.setTextColor(color)
        }
    }

    companion object {
        @JvmField
        var needChangeColorByWallpaper = false

        /**
         * Builds a new formatter on each call and picks the pattern through the clock's open
         * is24HourFormat, so subclass overrides apply.
         */
        @JvmStatic
        fun getTimeFormat(clock: LiuDigtalClock): SimpleDateFormat =
            SimpleDateFormat(if (clock.is24HourFormat()) "HH:mm" else "h:mm", Locale.getDefault())

        @JvmStatic
        fun getDateText(clock: LiuDigtalClock): String =
            SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(Date())

        /**
         * Shows AM or PM for 12-hour clocks and the stored weather.
         */
        @JvmStatic
        fun applyTimeChange(clock: LiuDigtalClock) {
            val ampm = clock.ampmTv
            if (ampm != null) {
                if (clock.is24HourFormat()) {
                    ampm.visibility = GONE
                } else {
                    ampm.visibility = VISIBLE
                    ampm.text = if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
                }
            }
            val place = WidgetWeatherActivity.loadPlace(WidgetWeatherActivity.getWeatherPreferences(clock.context), null)
            // The non-empty check leaves dropLast a character to remove.
            if (place != null && !TextUtils.isEmpty(place.temperature)) {
                // "57\u00b0F" shows as "57\u00b0" (WidgetWeatherActivity.inUnit).
                clock.temperatureTv?.text = place.temperature.dropLast(1)
                clock.weatherIcon?.setImageResource(ForecastData.iconResources()[Math.min(48, Math.max(0, place.iconCode))])
            }
        }

        /**
         * Sets the clock's typeface from the font file at path.
         */
        @JvmStatic
        fun h(clock: LiuDigtalClock, path: String?) {
            // If the clock turns off typeface changes, or the path is empty or null, the typefaces
            // stay as they are.
            if (!clock.supportChangeTypeface() || TextUtils.isEmpty(path)) {
                return
            }
            // A file that cannot be loaded throws, and the catch leaves the current typefaces.
            try {
                val typeface = Typeface.createFromFile(path)
                clock.clockTimeTv?.typeface = typeface
                clock.calendarTv?.typeface = typeface
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun loadForecast(results: Array<ForecastData?>, url: String, place: WeatherPlace?) {
            try {
                // results works as an out-parameter. Entry 0 is set only when the fetch succeeds;
                // any exception leaves it as it was.
                results[0] = WeatherUrlBuilder.fetchForecast(url, place)
            } catch (e: Exception) {
            }
        }

        /**
         * Stores a fresh report into the saved place and refreshes the attached clocks.
         */
        @JvmStatic
        fun updateWeather(forecast: ForecastData, context: Context) {
            val prefs = WidgetWeatherActivity.getWeatherPreferences(context)
            // With no saved place, nothing is stored and no clock is refreshed.
            val place = WidgetWeatherActivity.loadPlace(prefs, null) ?: return
            val current = forecast.current
            val unit = prefs.getString("unit", "F")
            place.unit = unit
            if (current != null) {
                place.temperature = WidgetWeatherActivity.inUnit(current.temperature, unit)
                // "32" gives 32, "99" is clamped to 48, and a missing or non-numeric code also
                // gives 48.
                val code = current.conditionCode?.toIntOrNull()?.coerceIn(0, 48) ?: 48
                place.iconCode = code
                place.icon = ForecastData.iconResources()[code]
                place.s8Icon = ForecastData.s8IconResources()[code]
            }
            // High and low come from the first forecast entry, and the whole list is copied into
            // the place.
            if (forecast.forecasts.isNotEmpty()) {
                place.highTemp = WidgetWeatherActivity.inUnit(forecast.forecasts[0].high, unit)
                place.lowTemp = WidgetWeatherActivity.inUnit(forecast.forecasts[0].low, unit)
                place.forecastList = ArrayList<Any?>(forecast.forecasts)
            }
            // Saved before the refreshes are posted, because applyTimeChange reloads the place
            // from preferences rather than taking it as an argument.
            WidgetWeatherActivity.savePlace(place, prefs.edit())
            synchronized(DigitalClockRegistry.clocks) {
                for (ref in (DigitalClockRegistry.clocks as java.util.HashSet<Any?>)) {
                    val clock = (ref as WeakReference<*>).get() as LiuDigtalClock? ?: continue
                    // post runs the refresh on the clock's UI thread, so updateWeather itself need
                    // not be called there.
                    clock.post { applyTimeChange(clock) }
                }
            }
        }
    }
}
