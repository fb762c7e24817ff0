/*
 * Clock-and-weather view that restyles its hour clock after inflation. It first applies a thin
 * sans-serif face drawn with fill and a thin stroke. If the bundled asset font loads, it then puts
 * that font on the hour, time, temperature and calendar views.
 */
package com.norsalix.launcher.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextClock

import com.norsalix.launcher.cool.R
import com.weather.widget.LiuDigtalClock

class VivoWeatherView : LiuDigtalClock {
    var textColorHour: TextClock? = null

    override val isSupportChangeTextColor: Boolean
        get() = false

    override val layoutResourcesID: Int
        get() = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        val clock = findViewById<TextClock>(R.id.clock_hour)
        textColorHour = clock
        if (clock != null) {
            clock.typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL)
            // Stroking the fill by 1.4 pixels thickens the thin glyphs.
            clock.paint.style = Paint.Style.FILL_AND_STROKE
            clock.paint.strokeWidth = 1.4f
        }
        // If the asset font cannot be created, the error is swallowed and each view keeps its
        // current typeface.
        try {
            val fontRegular = Typeface.createFromAsset(
                context.assets, "fonts/WenYue-HouXianDaiTi.otf"
            )
            textColorHour?.typeface = fontRegular
            clockTimeTv?.typeface = fontRegular
            temperatureTv?.typeface = fontRegular
            calendarTv?.typeface = fontRegular
        } catch (_: Throwable) {
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
