/*
 * A switch that reports every change of its checked state to the calendar listener, if one is set.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import com.android.wallpaper.picker.SectionView
import com.norsalix.launcher.cool.R
import unnamed.CalendarSetListener

/**
 * The widget editor's switch that shows or hides the calendar in the widget.
 */
class CalendarSectionView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {

    /**
     * Null until setCalendarListener is called, and changes made before then are not reported.
     */
    private var calendarListener: CalendarSetListener? = null
    val calendarSwitch = Switch(context)

    init {
        calendarSwitch.setText(R.string.kk_calendar_widget)
        addView(calendarSwitch, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // setCalendar changes isChecked, which fires this listener too whenever the state actually
        // changes.
        calendarSwitch.setOnCheckedChangeListener { _, checked -> calendarListener?.onCalendarSet(checked) }
    }

    fun setCalendarListener(listener: CalendarSetListener?) {
        calendarListener = listener
    }

    fun setCalendar(show: Boolean) {
        calendarSwitch.isChecked = show
    }
}
