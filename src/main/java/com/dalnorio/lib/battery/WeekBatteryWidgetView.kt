/*
 * Shows the battery charge as one of ten level images, a charging marker, the current weekday and
 * a weekday-dependent count image, all inside a square container centred in the view. The
 * constructor inflates the layout and binds the four image views, then reads the current battery
 * intent once. While attached, a broadcast receiver feeds each new battery intent into the same
 * update routine, and it is unregistered on detach. Measuring forces the container square, and
 * layout centres it inside the padding.
 */
package com.dalnorio.lib.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norsalix.launcher.cool.R
import java.util.Calendar
import unnamed.BaseWidgetView
import unnamed.ReceiverCompat
import unnamed.setDrawable

/**
 * Widget view showing the battery level and the day of the week.
 */
class WeekBatteryWidgetView(context: Context) : BaseWidgetView(context) {
    /**
     * Forwards every battery broadcast to updateBatteryState; it is registered only between attach
     * and detach.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateBatteryState(intent)
        }
    }

    /**
     * These are assigned in init before the first updateBatteryState call, which reads them, so
     * moving that call earlier would throw on an uninitialised property.
     */
    lateinit var weekBatteryPercent: ImageView
    lateinit var week : ImageView
    lateinit var chargingView:View
    lateinit var remain : ImageView

    /**
     * The attribute set is ignored, so XML attributes have no effect on this view.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context)

    init {
        // Inflates into the base class container, which is the view that onMeasure squares and
        // onLayout centres.
        LayoutInflater.from(context).inflate(R.layout.lib_week_battery_layout, widgetContainer, true)
        weekBatteryPercent = findViewById<ImageView>(R.id.week_battery_percent)!!
        chargingView = findViewById<View>(R.id.week_battery_charging)!!
        remain=findViewById<ImageView>(R.id.remain)!!
        week=findViewById<ImageView>(R.id.week)!!

        findViewById<View>(R.id.lib_week_battery_root)?.setPadding(0,0,0,0)
        setWidgetTitleVisible(false)
        setGradientStartColor(0xFED9E2)
        setGradientEndColor(0xFED9E2)
        // a null receiver returns the current sticky battery intent
        updateBatteryState(
            ReceiverCompat.registerReceiver(
                context.applicationContext,
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                2
        ))
    }


    /**
     * A null intent leaves every image unchanged. Level buckets use strict greater-than, so 95
     * gives 90_100, 90 gives 80_90, and 10 or a missing level (default 0) gives 0_10.
     */
    fun updateBatteryState(intent: Intent?) {
        if (intent!=null) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            when {
                level>90 -> setDrawable(this, R.drawable.battery_week_90_100, weekBatteryPercent)
                level>80 -> setDrawable(this, R.drawable.battery_week_80_90, weekBatteryPercent)
                level>70 -> setDrawable(this, R.drawable.battery_week_70_80, weekBatteryPercent)
                level>60 -> setDrawable(this, R.drawable.battery_week_60_70, weekBatteryPercent)
                level>50 -> setDrawable(this, R.drawable.battery_week_50_60, weekBatteryPercent)
                level>40 -> setDrawable(this, R.drawable.battery_week_40_50, weekBatteryPercent)
                level>30 -> setDrawable(this, R.drawable.battery_week_30_40, weekBatteryPercent)
                level>20 -> setDrawable(this, R.drawable.battery_week_20_30, weekBatteryPercent)
                level>10 -> setDrawable(this, R.drawable.battery_week_10_20, weekBatteryPercent)
                else -> setDrawable(this, R.drawable.battery_week_0_10, weekBatteryPercent)
            }
            // A missing status defaults to not charging, so the marker is shown only for the
            // charging status and hidden for every other status, including full.
            val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING)
            chargingView.visibility = if (status == BatteryManager.BATTERY_STATUS_CHARGING) View.VISIBLE else View.GONE
            val layoutParams = chargingView.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are raw pixels and are set again on every broadcast.
            layoutParams.setMargins(170,0,0,194)
            chargingView.layoutParams=layoutParams

            // The weekday comes from the default calendar at call time, so the weekday images
            // change only when updateBatteryState runs.
            var calendar:Calendar=Calendar.getInstance()
            val weekOfMonth= calendar.get(Calendar.DAY_OF_WEEK)
            when {
                weekOfMonth==Calendar.SUNDAY -> setDrawable(this, R.drawable.battery_week_sun, week)
                weekOfMonth==Calendar.MONDAY -> setDrawable(this, R.drawable.battery_week_mon, week)
                weekOfMonth==Calendar.TUESDAY -> setDrawable(this, R.drawable.battery_week_tue, week)
                weekOfMonth==Calendar.WEDNESDAY -> setDrawable(this, R.drawable.battery_week_wed, week)
                weekOfMonth==Calendar.THURSDAY -> setDrawable(this, R.drawable.battery_week_thu, week)
                weekOfMonth==Calendar.FRIDAY -> setDrawable(this, R.drawable.battery_week_fri, week)
                weekOfMonth==Calendar.SATURDAY -> setDrawable(this, R.drawable.battery_week_sat, week)
            }
            when {
                // The image number is 7 minus DAY_OF_WEEK, so Wednesday (4) selects battery_week_3
                // and Saturday (7) selects battery_week_0.
                weekOfMonth==Calendar.SUNDAY -> setDrawable(this, R.drawable.battery_week_6, remain)
                weekOfMonth==Calendar.MONDAY -> setDrawable(this, R.drawable.battery_week_5, remain)
                weekOfMonth==Calendar.TUESDAY -> setDrawable(this, R.drawable.battery_week_4, remain)
                weekOfMonth==Calendar.WEDNESDAY -> setDrawable(this, R.drawable.battery_week_3, remain)
                weekOfMonth==Calendar.THURSDAY -> setDrawable(this, R.drawable.battery_week_2, remain)
                weekOfMonth==Calendar.FRIDAY -> setDrawable(this, R.drawable.battery_week_1, remain)
                weekOfMonth==Calendar.SATURDAY -> setDrawable(this, R.drawable.battery_week_0, remain)
            }
            // These are also raw-pixel margins, reapplied on each update.
            val layoutParam = week.layoutParams as ViewGroup.MarginLayoutParams
            layoutParam.setMargins(0,200,0,0)
            week.layoutParams=layoutParam
        }
    }

    /**
     * getString returns the string's localized text.
     */
    override fun getTitle(): String = context.resources.getString(R.string.lib_week_battery)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any failure while registering is swallowed, so the view then shows only the values read
        // in init.
        runCatching {
            ReceiverCompat.registerReceiver(context, receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering a receiver that was never registered throws, and runCatching swallows that
        // case.
        runCatching {
            context.unregisterReceiver(receiver)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a container measured at 300 by 200 is measured again at exactly 200 by 200.
        val size = minOf(widgetContainer.measuredWidth, widgetContainer.measuredHeight)
        widgetContainer.measure(
            View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For example, a width of 400 with 20 px padding on each side and a 200 px container gives
        // (400 - 40 - 200) / 2 = 80, so left is 100. maxOf pins an oversized container to the
        // padding edge.
        val startLeft = maxOf((measuredWidth - paddingHorizontal - widgetContainer.measuredWidth) / 2, 0)
        val startTop = maxOf((measuredHeight - paddingVertical - widgetContainer.measuredHeight) / 2, 0)
        widgetContainer.layout(
            startLeft + paddingLeft,
            startTop + paddingTop,
            startLeft + paddingLeft + widgetContainer.measuredWidth,
            startTop + paddingTop + widgetContainer.measuredHeight
        )
    }

    private val paddingHorizontal: Int get() = paddingLeft + paddingRight
    private val paddingVertical: Int get() = paddingTop + paddingBottom
}
