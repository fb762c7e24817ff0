package com.android.customization.model.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A colour swatch of a colour option: the background colours share the outer ring and the
 * foreground colours share the inner disc, each colour an equal slice.
 */
class CircleColorGroupView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var foregroundColors: List<Int> = emptyList()
    var backgroundColors: List<Int> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        val size = Math.min(width, height).toFloat()
        val left = (width - size) / 2
        val top = (height - size) / 2
        bounds.set(left, top, left + size, top + size)
        drawSlices(canvas, backgroundColors)
        val inset = size * 0.2f
        bounds.inset(inset, inset)
        drawSlices(canvas, foregroundColors)
    }

    private fun drawSlices(canvas: Canvas, colors: List<Int>) {
        if (colors.isEmpty()) return
        val sweep = 360f / colors.size
        colors.forEachIndexed { i, color ->
            paint.color = color
            canvas.drawArc(bounds, -90f + i * sweep, sweep, true, paint)
        }
    }
}
