package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

/**
 * Finds an icon's shape and content bounds and cuts icons into shapes of currentSize pixels.
 * whiteBasePackages are apps whose icons get a white base plate.
 */
class ShapeDetector(@JvmField val context: Context, size: Int) {

    init {
        currentSize = size
        density = context.resources.displayMetrics.densityDpi
        appContext = context.applicationContext
    }

    /**
     * bitmap scaled into the shape (by shape.scale) on option's colour, cut to the shape.
     */
    fun applyShape(bitmap: Bitmap, shape: ShapeType, option: ColorOptions): Bitmap {
        val params = ShapeParams(shape.scale, 0f, 0f, shape, 0f)
        return ShapeMatcher.drawBaseIcon(0, currentSize, shape, params, option, bitmap)
    }

    companion object {
        @JvmField
        var density = 0

        @JvmField
        var currentSize = 192

        @JvmField
        val whiteBasePackages: MutableSet<String> = HashSet()

        internal var appContext: Context? = null

        /**
         * Bounding box of the pixels that are not fully transparent, or null for an empty icon.
         */
        internal fun contentBounds(bitmap: Bitmap): Rect? {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            var left = width
            var top = height
            var right = -1
            var bottom = -1
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (Color.alpha(pixels[y * width + x]) > 0) {
                        if (x < left) left = x
                        if (x > right) right = x
                        if (y < top) top = y
                        if (y > bottom) bottom = y
                    }
                }
            }
            return if (right < 0) null else Rect(left, top, right + 1, bottom + 1)
        }

        /**
         * Measures bitmap's content: the scale that makes it fill the icon, its offset from the
         * centre and its shape (SQUARE for opaque corners, CIRCLE for a round plate, IOS_ROUNDSQ
         * for a rounded-square plate, NONE for anything else or an empty icon).
         */
        @JvmStatic
        fun detect(bitmap: Bitmap, out: Array<ShapeParams?>) {
            val bounds = contentBounds(bitmap)
            if (bounds == null) {
                out[0] = ShapeParams(1f, 0f, 0f, ShapeType.NONE, 0f)
                return
            }
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            val scale = 1f / maxOf(bounds.width() / width, bounds.height() / height)
            val offsetX = (bounds.exactCenterX() - width / 2f) / width
            val offsetY = (bounds.exactCenterY() - height / 2f) / height
            var opaque = 0
            for (y in bounds.top until bounds.bottom) {
                for (x in bounds.left until bounds.right) {
                    if (Color.alpha(bitmap.getPixel(x, y)) > 200) opaque++
                }
            }
            val coverage = opaque / (bounds.width() * bounds.height()).toFloat()
            val cornersOpaque = Color.alpha(bitmap.getPixel(bounds.left, bounds.top)) > 200 &&
                    Color.alpha(bitmap.getPixel(bounds.right - 1, bounds.bottom - 1)) > 200
            val type = when {
                cornersOpaque && coverage > 0.97f -> ShapeType.SQUARE
                coverage in 0.74f..0.82f -> ShapeType.CIRCLE
                coverage in 0.84f..0.97f -> ShapeType.IOS_ROUNDSQ
                else -> ShapeType.NONE
            }
            val padding = minOf(bounds.left, bounds.top, bitmap.width - bounds.right, bitmap.height - bounds.bottom) / width
            out[0] = ShapeParams(scale, offsetX, offsetY, type, padding)
        }

        @JvmStatic
        fun computeIconParams(bitmap: Bitmap, out: Array<ShapeParams?>) {
            detect(bitmap, out)
        }

        /**
         * The icon's content cut to its bounds and centred on a square, or null for an empty icon.
         */
        @JvmStatic
        fun expandBitmap(bitmap: Bitmap): Bitmap? {
            val bounds = contentBounds(bitmap) ?: return null
            val side = maxOf(bounds.width(), bounds.height())
            val result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
            val left = (side - bounds.width()) / 2f
            val top = (side - bounds.height()) / 2f
            Canvas(result).drawBitmap(bitmap, bounds, RectF(left, top, left + bounds.width(), top + bounds.height()), Paint(Paint.FILTER_BITMAP_FLAG))
            return result
        }

        /**
         * Keeps target only where shape's mask is opaque. Without a mask target stays whole.
         */
        internal fun cutToShape(target: Bitmap, shape: ShapeType) {
            val context = appContext ?: com.norsalix.launcher.LauncherApplication.instance ?: return
            val mask = shape.loadMask(context) ?: return
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            Canvas(target).drawBitmap(mask, null, Rect(0, 0, target.width, target.height), paint)
        }
    }
}
