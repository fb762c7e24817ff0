/*
 * Image view that, while drawAdd is true, paints a frame bitmap of about 32 dp square centred over
 * its normal image. The bitmap is rasterised once per instance when the view is constructed.
 */
package com.dalnorio.lib.framewidget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.norsalix.launcher.cool.R
import unnamed.BitmapUtils

class AddImageView : AppCompatImageView {
    /**
     * The size comes from the system display density rather than this view's own resources.
     */
    private val frameBitmap: Bitmap = BitmapUtils.drawableToBitmap(
        resources.getDrawable(R.drawable.add_photo_frame, null),
        (Resources.getSystem().getDisplayMetrics().density * 32f).toInt(),
        (32f * Resources.getSystem().getDisplayMetrics().density).toInt(),
        4)
    private val frameBounds = Rect(0, 0, frameBitmap.width, frameBitmap.height)
    /**
     * Changing this flag does not redraw the view by itself, so the frame appears or disappears at
     * the next draw.
     */
    var drawAdd = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        Paint().color = 0x88FF0000.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawAdd) {
            canvas.save()
            // Integer division happens before the conversion to float. For example, a 200 px wide
            // view with a 96 px frame is offset by 52 px.
            canvas.translate(((width - frameBounds.width()) / 2).toFloat(),
                ((height - frameBounds.height()) / 2).toFloat())
            canvas.drawBitmap(frameBitmap, null, frameBounds, null)
            canvas.restore()
        }
    }
}
