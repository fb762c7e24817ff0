/*
 * A full-width slider from 0 to 100 that passes user drags to a TransparencySetListener.
 * setTransparency moves the slider without reaching the listener, because only changes with
 * fromUser true are forwarded.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import com.android.wallpaper.picker.SectionView
import unnamed.TransparencySetListener

/**
 * The widget editor's slider for the widget's opacity, 0 to 100 percent.
 */
class TransparencyView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {

    private var transparencyListener: TransparencySetListener? = null
    val seekBar = SeekBar(context)

    init {
        // The SeekBar clamps values outside 0..max, so setTransparency(150) shows 100 and
        // setTransparency(-5) shows 0.
        seekBar.max = 100
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Drops the slider's own changes from setTransparency, so restoring a saved value
                // does not come back as an edit.
                if (fromUser) transparencyListener?.onTransparencySet(progress)
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    fun setTransparencySetListener(listener: TransparencySetListener?) {
        transparencyListener = listener
    }

    fun setTransparency(value: Int) {
        seekBar.progress = value
    }
}
