package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import com.android.wallpaper.picker.SectionView
import com.norsalix.launcher.cool.R

/**
 * The widget editor's location row: the place the weather is shown for and a button to change it.
 */
class PositionView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {

    @JvmField
    val locationText = TextView(context)
    @JvmField
    val locationButton = Button(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        locationButton.setText(R.string.weather_set_location)
        addView(locationText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(locationButton)
    }
}
