/*
 * Calendar widget that inflates a data-bound layout into BaseWidgetView's container. On measure it
 * sizes `calendarLayout` to a 2.08:1 width-to-height ratio inside the container's measured size,
 * then shrinks it again if it exceeds the incoming spec. `setAppWidget` stores the id, resets all
 * seven weekday labels to short English names in normal type, then bolds and underlines today's
 * label. `initContent` must assign `binding` before `onMeasure` or `setAppWidget` run, or the
 * lateinit access throws.
 */
package com.norsalix.launcher.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.norsalix.launcher.cool.R
import java.util.Calendar
import unnamed.BaseWidgetView
import unnamed.ClockWeatherBindingBase
import androidx.databinding.DataBindingUtil

/**
 * Smile calendar widget that highlights the current day of the week.
 */

class SmileCalendarWeatherView(context: Context, attrs: AttributeSet?) :
    BaseWidgetView(context) {


    lateinit var binding: ClockWeatherBindingBase
    /**
     * Turns true on the first `onLayout` and stays true afterwards.
     */
    var changeLayout:Boolean=false

    /**
     * Assigned by `setAppWidget` after the base class handles the same id.
     */
    var widgetId: Int = 0

    override fun initContent() {
        super.initContent()
        // A colour of 0 is transparent, so the container's gradient is cleared.
        container.setStartColor(0)
        container.setEndColor(0)
        // With attachToRoot set to true, the inflated layout is added to the container directly.
        binding =
            DataBindingUtil.inflate<ClockWeatherBindingBase>(
                LayoutInflater.from(context), R.layout.smile_calendar_weather_view, container, true
            ) as ClockWeatherBindingBase
    }

    override fun getTitle(): String {
        return ""
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if(changeLayout==false){
            changeLayout=true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs first so that `container.measuredWidth` and `measuredHeight` below hold fresh
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val measuredWidthSpec =
            MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeightSpec =
            MeasureSpec.getSize(heightMeasureSpec)
        // if calendar too large ,just resize it before measure

        val width = container.measuredWidth
        val height = container.measuredHeight

        var measuredWidth = 0
        var measuredHeight = 0
        // Trace: a 500x200 container exceeds 416, so the result is 416x200; a 300x200 container
        // gives a height of 300 / 2.08 = 144, so the result is 300x144.
        if (width > height * 2.08) {
            measuredWidth = (height * 2.08).toInt()
            measuredHeight = height
        } else {
            measuredHeight = (width / 2.08).toInt()
            measuredWidth = width
        }


        // The same ratio fit is repeated against the spec sizes only when the first result
        // overflows either of them.
        if (measuredWidth > measuredWidthSpec || measuredHeight > measuredHeightSpec) {
            if (measuredWidthSpec > measuredHeightSpec * 2.08) {
                measuredWidth = (measuredHeightSpec * 2.08).toInt()
                measuredHeight = measuredHeightSpec
            } else {
                measuredHeight = (measuredWidthSpec / 2.08).toInt()
                measuredWidth = measuredWidthSpec
            }
        }


        // Only `calendarLayout` is re-measured; this view's own measured size stays as super set
        // it.
        binding.calendarLayout.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun setAppWidget(widgetId: Int) {
        super.setAppWidget(widgetId)
        this.widgetId = widgetId

        // Calendar numbers the days 1 = Sunday through 7 = Saturday, matching the branches below.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Resetting the plain text removes the underline span from the previously highlighted day.
        binding.sundayText.setText("Sun")
        binding.mondayText.setText("Mon")
        binding.tuesdayText.setText("Tue")
        binding.wednesdayText.setText("Wed")
        binding.thursdayText.setText("Thu")
        binding.fridayText.setText("Fri")
        binding.saturdayText.setText("Sat")
        // clear tv format
        binding.sundayText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.mondayText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.tuesdayText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.wednesdayText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.thursdayText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.fridayText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.saturdayText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

        var selectTV = when (dayOfWeek) {
            1 -> binding.sundayText
            2 -> binding.mondayText
            3 -> binding.tuesdayText
            4 -> binding.wednesdayText
            5 -> binding.thursdayText
            6 -> binding.fridayText
            7 -> binding.saturdayText
            else -> binding.sundayText
        }
        val text = selectTV.text
        // Today's label is made bold and then fully underlined, by wrapping its current text in a
        // SpannableString with an UnderlineSpan over every character.
        selectTV.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
        var spanString = SpannableString(text)
        spanString.setSpan(UnderlineSpan(), 0, text.length, 0)
        selectTV.setText(spanString)


    }

}
