/*
 * Sidebar panel showing the time as HH:mm and a short date, with a click listener on each. While
 * the panel is open, updateTime reposts updateRunnable to fire at the next minute boundary.
 * onOpened sets the open flag and refreshes. onClosed only clears the flag, so updateTime stops
 * reposting, though a callback already posted is not removed.
 */
package com.norsalix.slidingmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.norsalix.launcher.cool.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.ClockBindingBase
import unnamed.SidebarClockClickListener
import unnamed.UiActionRunnable
import androidx.databinding.DataBindingUtil

class SidebarDigitClockDateView(context: Context, attrs: AttributeSet?) : BaseContainer(context, attrs) {
    val binding: ClockBindingBase
    var openning: Boolean = false
    val updateRunnable: Runnable

    init {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.sidebar_digit_clock_layout, this, true) as ClockBindingBase
        this.binding.clockTime.setOnClickListener(SidebarClockClickListener(context, 0))
        this.binding.clockDate.setOnClickListener(SidebarClockClickListener(context, 1))
        // Runs before updateRunnable is assigned; openning is still false here, so nothing is
        // posted.
        this.updateTime()
        this.updateRunnable = UiActionRunnable(this, 18)
    }

    override fun onClosed() {
        this.openning = false
    }

    override fun onOpened() {
        this.openning = true
        this.updateTime()
    }

    fun updateTime() {
        val date = Date(System.currentTimeMillis())
        var format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        this.binding.clockTime.text = format.format(date)
        format = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())

        this.binding.clockDate.text = format.format(date)
        if (this.openning) {
            // Schedule the next refresh for the start of the next minute
            val seconds = SimpleDateFormat("ss", Locale.ENGLISH).format(date).toLong()
            val delay = 60000L - seconds * 1000L
            this.postDelayed(this.updateRunnable, delay)
        }
    }

    companion object {
        val defaultValue = 0
    }
}
