package com.norsalix.launcher.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.os.Environment
import android.os.StatFs
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsalix.launcher.cool.R
import java.util.Calendar
import unnamed.AppComponent
import unnamed.BatteryChangeListener
import unnamed.BatteryRamStorageClickHandler
import unnamed.BatteryStatusManager
import unnamed.BitmapUtils
import unnamed.BlurBatteryRamStorageWeatherViewBinding
import unnamed.BlurWidgetView
import unnamed.DeviceProfile
import unnamed.ErrorHelper
import unnamed.FeatureFlags2
import unnamed.StringHelper
import unnamed.WeatherRootClickHandler
import unnamed.u53
import unnamed.x30

/**
 * Widget showing battery, free RAM, free storage and the week number. It listens for battery
 * changes only while attached.
 */
class BlurBatteryRamStorageWeatherView : BlurWidgetView, BatteryChangeListener {

    var binding: BlurBatteryRamStorageWeatherViewBinding? = null
    var containerView: View? = null

    val measureTextPaint: TextPaint = TextPaint()

    var totalStorage: Long = 0
    var freeStorage: Long = 0
    var usedStorage: Long = 0
    var widgetId: Int = 0

    constructor(context: Context, widgetId: Int) : super(context) {
        this.widgetId = widgetId
    }
    /**
     * A view built from XML has widget id -1 until setAppWidget is called.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, -1)

    override fun getTitle(): String {
        return ""
    }

    /**
     * Does nothing until onAttachedToWindow has set binding.
     */
    override fun setBatteryLevel(level: Int) {
        val currentBinding = binding
        if ((currentBinding != null)) {
            val imageview = currentBinding.weatherIcon
            currentBinding.cityText.setText(level.toString().plus("%"))
            val drawable = imageview.getDrawable()
            val clip: ClipDrawable
            // The first call wraps the icon in a ClipDrawable. Later calls reuse that wrapper, so
            // wrappers never nest.
            clip = if (drawable !is ClipDrawable) {
                ClipDrawable(drawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL)
            } else {
                drawable as ClipDrawable
            }
            // Maps 0–100% onto clip levels 2000–10000 out of 10000, so at least a fifth of the
            // icon always shows. For example, 50% gives (40 + 20) × 100 = 6000.
            clip.setLevel((level * 0.8 + 20).toInt() * 100)
            if (FeatureFlags2.tintBatteryIcon) {
                // At 20% or below the icon turns red.
                clip.setTint(if ((level <= 20)) Color.RED else Color.WHITE)
            }
            imageview.setImageDrawable(clip)

            clip.getLevel()
        }
    }

    override fun inflateView() {
        super.inflateView()

        blurContainer.setStartColor(Color.TRANSPARENT)
        blurContainer.setEndColor(Color.TRANSPARENT)

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.blur_battery_ram_storage_weather_view, this, true)

        // onAttachedToWindow dereferences this view with !!, so the layout must contain
        // weather_root.
        containerView = findViewById(R.id.weather_root)
        containerView?.setOnClickListener(WeatherRootClickHandler(0))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reuse the binding stored on the container, else create it from the layout tag
        val root = containerView!!
        var dataBinding = root.getTag(R.id.dataBinding) as u53?
        if (dataBinding == null) {
            val tag = root.getTag()
            if (tag !is String) {
                ErrorHelper.fail("View is not a binding layout")
                return
            }
            val mapper = x30.a
            val layoutId = mapper.d(tag)
            // Returning here skips battery listener registration and all text setup for this
            // attach.
            if (layoutId == 0) {
                ErrorHelper.fail(StringHelper.withPrefix(tag, "View is not a binding layout. Tag: "))
                return
            }
            dataBinding = mapper.b(layoutId, root)
        }
        binding = dataBinding as BlurBatteryRamStorageWeatherViewBinding?
        val batteryStatusManager = BatteryStatusManager.getInstance(context)
        val listeners = batteryStatusManager.listeners as ArrayList<BatteryChangeListener>
        // The contains check stops a repeated attach from registering this view twice.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
        val batteryLevel = batteryStatusManager.level
        val batteryPlugged = batteryStatusManager.plugged

        setBatteryLevel(batteryLevel)

        val availableMemory = BitmapUtils.getAvailableMemory(context)
        val totalMemory = BitmapUtils.getTotalMemory()
        val memInfoTotal = String.format("%.1f GB", (totalMemory / 1000f / 1000f / 1000f))
        // The expression reduces to availableMemory, shown in decimal GB. For example,
        // 3,500,000,000 bytes gives "3.5 GB Free".
        val memInfoFree = String.format("%.1f GB", ((totalMemory - (totalMemory - availableMemory)) / 1000f / 1000f / 1000f)).plus(" Free")
        binding?.lowText?.setText(memInfoFree)

        val path = Environment.getExternalStorageDirectory()
                .getPath()
        // If StatFs fails, the storage fields keep their previous values and the text is left
        // unchanged.
        try {
            val stat = StatFs(path)
            val availableBlocks = stat.getAvailableBlocks()
                    .toLong()
            val totalBlocks = stat.getBlockCountLong()
            val blockSize = stat.getBlockSizeLong()
            totalStorage = totalBlocks * blockSize
            // For example, 1,000,000 available blocks × 4096 bytes shows as "4.1 GB Free".
            freeStorage = availableBlocks * blockSize
            usedStorage = totalStorage - freeStorage
            val memInfo = String.format("%.0f GB", (totalStorage / 1000f / 1000f / 1000f))
            val lowMemInfo = String.format("%.1f GB", (freeStorage / 1000f / 1000f / 1000f)).plus(" Free")
            binding?.windText?.setText(lowMemInfo)
        } catch (ignored: Throwable) {
        }

        val currentBinding = binding
        if ((currentBinding != null)) {
            currentBinding.dateClock.setOnClickListener(BatteryRamStorageClickHandler(this, 0))
            currentBinding.timeClock.setOnClickListener(BatteryRamStorageClickHandler(this, 1))
            (currentBinding.cityText.getParent() as View).setOnClickListener(BatteryRamStorageClickHandler(this, 2))
            // The week number follows the default locale's calendar rules.
            val ss = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
            currentBinding.weekText.setText("Week " + ss)
            (currentBinding.highText.getParent() as View).setOnClickListener(BatteryRamStorageClickHandler(this, 3))
        }
    }

    /**
     * Mirrors the registration in onAttachedToWindow, so a detached view gets no battery
     * callbacks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (BatteryStatusManager.getInstance(context).listeners as ArrayList<BatteryChangeListener>).remove(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val currentBinding = binding
        if ((currentBinding != null)) {
            val sideIcon = currentBinding.sideIcon
            // Width is capped by the blur container, and height is capped at 48% of width. For
            // example, a width of 500 gives a height of at most 240.
            val width = MeasureSpec.getSize(widthMeasureSpec).coerceAtMost(blurContainer.getMeasuredWidth())
            val height = MeasureSpec.getSize(heightMeasureSpec).coerceAtMost((width * 0.48f).toInt())

            val cll = currentBinding.forecastLayout.getLayoutParams() as ConstraintLayout.LayoutParams
            cll.S = 1f
            cll.G = "H,1:1.08"

            val dll = currentBinding.digitalClock.getLayoutParams() as ConstraintLayout.LayoutParams
            dll.R = 1f
            dll.G = "H,3.5:11"

            val hll = (currentBinding.highText.getParent() as View).getLayoutParams() as ConstraintLayout.LayoutParams
            hll.R = 1f
            hll.G = "H,3.5:11"

            // The container is measured exactly before fitting the text, so sideIcon's measured
            // width comes from this pass.
            containerView?.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

            var textSizeDp = 44f
            measureTextPaint.setTextSize(textSizeDp * Resources.getSystem()
                    .getDisplayMetrics().density)
            measureTextPaint.setTypeface(Typeface.DEFAULT_BOLD)
            var textWidth = measureTextPaint.measureText("00")
            // Shrinks by 2 dp until "00" fits in 40% of sideIcon's width. Starting at 44, the loop
            // can go no lower than 28 dp.
            while ((textWidth > sideIcon.getMeasuredWidth() * 0.4f) && (textSizeDp >= 30)) {
                textSizeDp -= 2
                measureTextPaint.setTextSize(textSizeDp * Resources.getSystem()
                        .getDisplayMetrics().density)
                textWidth = measureTextPaint.measureText("00")
            }

            currentBinding.dateClock.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)

            var storageTextSize = 10
            measureTextPaint.setTextSize(storageTextSize * Resources.getSystem()
                    .getDisplayMetrics().density)
            measureTextPaint.setTypeface(Typeface.DEFAULT)
            textWidth = measureTextPaint.measureText("Storage: 888 GB Free")
            while ((textWidth > sideIcon.getMeasuredWidth() * 0.8f) && (storageTextSize >= 8)) {
                storageTextSize--
                measureTextPaint.setTextSize(storageTextSize * Resources.getSystem()
                        .getDisplayMetrics().density)
                textWidth = measureTextPaint.measureText("Storage: 888 GB Free")
            }

            val deviceProfileHolder = AppComponent.getInstance(context).deviceProfileHolder
            if (deviceProfileHolder != null) {
                val deviceProfile = deviceProfileHolder.target as DeviceProfile?

                if ((deviceProfile != null)) {
                    // The remaining texts follow the desktop text size minus 1. Without a device
                    // profile they keep their layout sizes.
                    textSizeDp = deviceProfile.desktopTextSize - 1
                    currentBinding.timeClock.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                    currentBinding.weekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                    currentBinding.cityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                    currentBinding.humidityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                    currentBinding.windText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                    currentBinding.highText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                    currentBinding.lowText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                    currentBinding.temperatureText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp)
                }
            }
        }
    }

    override fun setAppWidget(widgetId: Int) {
        super.setAppWidget(widgetId)
        this.widgetId = widgetId
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
