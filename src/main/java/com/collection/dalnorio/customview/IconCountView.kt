/*
 * Builds, in code, a row of a minus button, a centred count text and a plus button. Each button's
 * click goes to its own StepClickListener, made with this view and 0 for minus or 1 for plus.
 * setIconCount stores a value and shows it. setIconCountSetListener stores the listener that the
 * view exposes as countChangeListener.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import com.android.wallpaper.picker.SectionView
import unnamed.CountChangeListener
import unnamed.StepClickListener

/**
 * The widget editor's stepper for how many icons the widget shows: a minus button, the count and
 * a plus button.
 */
open class IconCountView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {

    /**
     * Last value passed to setIconCount. It starts at 0, while the text stays empty until the
     * first set.
     */
    @JvmField
    var count = 0
    @JvmField
    var countChangeListener: CountChangeListener? = null
    @JvmField
    val countText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val minus = Button(context)
        minus.text = "-"
        minus.setOnClickListener(StepClickListener(this, 0))
        val plus = Button(context)
        plus.text = "+"
        plus.setOnClickListener(StepClickListener(this, 1))
        countText.gravity = Gravity.CENTER
        addView(minus)
        // A zero width with weight 1 lets the count fill whatever space the two buttons leave.
        addView(countText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(plus)
    }

    fun setIconCountSetListener(listener: CountChangeListener?) {
        countChangeListener = listener
    }

    /**
     * Updates the field and the text only; no listener is called here.
     */
    fun setIconCount(value: Int) {
        count = value
        countText.text = value.toString()
    }
}
