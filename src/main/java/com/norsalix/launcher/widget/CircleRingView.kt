/*
 * Draws a TextView as a ring gauge: a half-transparent 270-degree track, a full-opacity arc whose
 * sweep follows `process`, the `message` text centred along the bottom, and the top compound
 * drawable scaled into the middle. `type` is read once from the styled attributes and picks the
 * data source. For battery, values come from the sticky battery intent whenever window visibility
 * changes and from a receiver kept registered while attached. For memory, values are recomputed
 * only on visibility changes. `onMeasure` fills `rect`, which `draw` then uses.
 */
package com.norsalix.launcher.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.BatteryManager
import android.util.AttributeSet
import android.widget.TextView
import com.norsalix.launcher.cool.R
import java.text.DecimalFormat
import unnamed.BitmapUtils
import unnamed.BroadcastUtils
import unnamed.ReceiverCompat
import unnamed.StringHelper
import unnamed.ViewClickListener

class CircleRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : TextView(context, attrs, defStyle) {

    /**
     * Reused on every draw; colour, alpha, stroke and cap are all set again inside `draw`.
     */
    val ringPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val TYPE_BATTERY: String = "battery"
    val TYPE_MEMORY: String = "memory"
    val TYPE_STORAGE: String = "storage"
    /**
     * Set in init from attribute index 0 of the styleable; it falls back to battery when absent,
     * and the other methods branch on it by string equality.
     */
    public var type: String = TYPE_BATTERY

    /**
     * Percentage of the ring to fill, so 70 sweeps 270 * 70 / 100 = 189 degrees.
     */
    var process: Float = 70f

    val rect: RectF = RectF()

    var message: String = "75%"

    /**
     * Held so that `onDetachedFromWindow` unregisters the same instance that `onAttachedToWindow`
     * registered.
     */
    var batteryReceiver: BroadcastReceiver? = null

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CircleRingView)
            type = a.getString(0) ?: TYPE_BATTERY
            if (type == TYPE_BATTERY) {
                setOnClickListener(ViewClickListener(1))
            }
            // Recycled only after `type` is read, because the TypedArray cannot be used once
            // recycled.
            a.recycle()
        }
    }

    fun updateFromBatteryIntent(intent: Intent) {
        // The level defaults to 100 when the extra is missing and is used directly as the
        // percentage.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
        process = level.toFloat()
        message = StringHelper.concat(level, "%")
        invalidate()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (type) {
            TYPE_BATTERY -> {
                // A sticky intent returns the latest battery state at once, without waiting for
                // the next broadcast; when it is null the previous values stay.
                val intent = BroadcastUtils.getStickyIntent(Intent.ACTION_BATTERY_CHANGED, context)
                if (intent != null) {
                    updateFromBatteryIntent(intent)
                }
            }
            TYPE_MEMORY -> {
                val total = BitmapUtils.getTotalMemory()
                val free = BitmapUtils.getAvailableMemory(context)
                // Trace: total 4294967296 and free 1073741824 give usage 3072 and totalMb 4096, so
                // `process` is 75 and the message is "1.0GB". Note that the label shows the free
                // amount, not the used amount.
                val usage = (total - free) / 1024f / 1024f
                val totalMb = total / 1024f / 1024f
                process = usage / totalMb * 100f
                message = DecimalFormat("###0.0GB").format(free / 1024f / 1024f / 1024f)
            }
            TYPE_STORAGE -> {
                // nothing is updated for storage
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (type == TYPE_BATTERY) {
            // A new receiver is built on every attach, and every battery broadcast it gets is
            // forwarded to `updateFromBatteryIntent`.
            batteryReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    this@CircleRingView.updateFromBatteryIntent(intent)
                }
            }
            kotlin.runCatching {
                batteryReceiver?.let {
                    ReceiverCompat.registerReceiver(
                        context,
                        it,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                        4
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (type == TYPE_BATTERY) {
            kotlin.runCatching {
                // `runCatching` absorbs the IllegalArgumentException that `unregisterReceiver`
                // throws when registration failed earlier.
                context.unregisterReceiver(batteryReceiver)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // `super.draw` calls `onDraw`, which only syncs the paint colour. TextView's own text and
        // drawables are therefore not rendered, and this method paints them itself.
        super.draw(canvas)
        val textColor: Int = this.paint.getColor()
        ringPaint.setColor(textColor)
        ringPaint.setAlpha(128)
        // Gives a 2dp stroke, using the system display density.
        ringPaint.setStrokeWidth(2f * Resources.getSystem().getDisplayMetrics().density)
        ringPaint.setStyle(Paint.Style.STROKE)
        ringPaint.strokeCap = Paint.Cap.ROUND
        // Canvas angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 ends at
        // 45. This leaves a 90-degree gap at the bottom, where the text sits.
        canvas.drawArc(
            this.rect,
            135f,
            270f,
            false,
            this.ringPaint
        )
        ringPaint.setAlpha(255)
        canvas.drawArc(
            this.rect,
            135f,
            ((270f * this.process) / 100f),
            false,
            this.ringPaint
        )
        val length: Float = this.paint.measureText(this.message)
        // The text is centred horizontally, and the baseline is lifted by the font's bottom metric
        // so the lowest glyph parts touch the view's bottom edge.
        canvas.drawText(
            this.message,
            0,
            this.message.length,
            (((this.measuredWidth.toFloat()) - length) / 2f),
            (this.measuredHeight.toFloat() - this.paint.getFontMetrics().bottom),
            this.paint
        )
        // Index 1 of the compound drawables is the top one.
        val drawable = getCompoundDrawables()[1]
        if (drawable != null) {
            // For a 100x100 view the bounds become 40x40, translated by (30, 30) so the drawable
            // is centred.
            drawable.bounds.set(0, 0, (this.measuredWidth.toFloat() * 0.4f).toInt(), (this.measuredHeight.toFloat() * 0.4f).toInt())
            // The save/restore pair keeps the translation from leaking into later drawing on this
            // canvas.
            canvas.save()
            canvas.translate(
                ((this.measuredWidth.toFloat()) - drawable.bounds.width()) / 2f,
                ((this.measuredHeight.toFloat()) - drawable.bounds.height()) / 2f
            )
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun onDraw(canvas: Canvas) {
        this.paint.setColor(this.getCurrentTextColor())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Recomputed on every measure so the arc stays inset by the current padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // calculate the inner rect
        this.rect.set(
            this.paddingLeft.toFloat(),
            this.paddingTop.toFloat(),
            (this.measuredWidth - this.paddingRight).toFloat(),
            (this.measuredHeight - this.paddingBottom).toFloat()
        )
    }

    companion object {
        @JvmField
        val DEFAULT_ID: Int = 0
    }
}
