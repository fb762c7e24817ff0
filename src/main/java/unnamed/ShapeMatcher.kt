package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws icons into shapes. currentType and currentMatrix cache the mask-to-icon matrix of the
 * shape drawn last.
 */
object ShapeMatcher {
    @JvmField
    var currentType: ShapeType? = null

    @JvmField
    var currentMatrix: Matrix? = null

    /**
     * Scales shape's mask to an icon of ShapeDetector.currentSize pixels.
     */
    @JvmStatic
    fun createMatrix(shape: ShapeType): Matrix {
        val matrix = Matrix()
        val context = ShapeDetector.appContext ?: com.norsalix.launcher.LauncherApplication.instance ?: return matrix
        val mask = shape.loadMask(context) ?: return matrix
        matrix.setScale(ShapeDetector.currentSize / mask.width.toFloat(), ShapeDetector.currentSize / mask.height.toFloat())
        return matrix
    }

    @JvmStatic
    fun matches(shape: ShapeType?, other: ShapeType): Boolean = shape === other

    /**
     * src placed by params (scale and offset) and cut to shape, at src's own size.
     */
    @JvmStatic
    fun match(shape: ShapeType, src: Bitmap, params: ShapeParams): Bitmap? {
        val size = maxOf(src.width, src.height)
        if (size <= 0) {
            return null
        }
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawContent(Canvas(result), size, src, params)
        ShapeDetector.cutToShape(result, shape)
        return result
    }

    /**
     * An icon of size pixels: a plate of baseColor (option's colour when baseColor is 0) with
     * icon on it, placed by params, all cut to shape.
     */
    @JvmStatic
    fun drawBaseIcon(baseColor: Int, size: Int, shape: ShapeType, params: ShapeParams, option: ColorOptions, icon: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val plate = if (baseColor != 0) baseColor else option.color
        if (plate != 0) {
            canvas.drawColor(plate)
        }
        drawContent(canvas, size, icon, params)
        ShapeDetector.cutToShape(result, shape)
        return result
    }

    private fun drawContent(canvas: Canvas, size: Int, src: Bitmap, params: ShapeParams) {
        val scale = params.scale * params.contentScale
        val width = size * scale * src.width / maxOf(src.width, src.height)
        val height = size * scale * src.height / maxOf(src.width, src.height)
        val left = (size - width) / 2f - params.offsetX * size * scale
        val top = (size - height) / 2f - params.offsetY * size * scale
        canvas.drawBitmap(src, null, RectF(left, top, left + width, top + height), Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG))
    }
}
