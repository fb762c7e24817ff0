/*
 * Image view that clips its image to a rounded rectangle set in from each edge by a small margin;
 * the clip path is rebuilt from the current width and height on every draw.
 */
package com.collection.dalnorio.billing

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class MyImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val clipPath = Path()

    /**
     * Corner radius in raw pixels, not scaled by display density.
     */
    val radius = 25f

    val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f * 2 * Resources.getSystem().displayMetrics.density
        color = -0x1e1e1f
    }

    /**
     * One dp in pixels from the system display density, e.g. 2 px at density 2.0; the clip
     * rectangle is set in by this amount on all four sides.
     */
    val drawMargin = 1 * Resources.getSystem().displayMetrics.density

    public override fun onDraw(canvas: Canvas) {
        clipPath.reset()

        clipPath.addRoundRect(
            RectF(
                drawMargin, drawMargin,
                width.toFloat() - drawMargin,
                height.toFloat() - drawMargin
            ), radius, radius, Path.Direction.CW
        )


        // The save/restore pair limits the clip to super.onDraw, so anything drawn on this canvas
        // afterwards is not clipped.
        canvas.save()
        canvas.clipPath(clipPath)

        super.onDraw(canvas)

        canvas.restore()
    }

}
