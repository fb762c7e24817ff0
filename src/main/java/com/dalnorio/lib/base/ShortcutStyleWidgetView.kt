/*
 * Base view for a shortcut-style cell: a title TextView carrying a blank square icon as a compound
 * drawable, with an optional drawableView measured to sit over that icon. The constructor inflates
 * and attaches the title, then puts the icon above the text in portrait or at its start otherwise.
 * onMeasure fills the cell with the title, pads it so the icon starts vertically centered, and
 * sizes drawableView to the icon height. All sizes come from the companion values, which every
 * instance shares.
 */
package com.dalnorio.lib.base

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.norsalix.launcher.cool.R

import unnamed.TouchTargetView

abstract class ShortcutStyleWidgetView(context: Context, attr: AttributeSet?) : TouchTargetView(context) {
    open var drawableView: View? = null
    lateinit var mWidgetTitleView: TextView

    val iconBackgroundDrawable: BitmapDrawable?
        get() {
           return null
        }

    /**
     * iconSize must be positive before the first instance is constructed, since createBitmap
     * rejects a size of -1; paddingSize and maxIconHeight are read again on every measure.
     */
    companion object {
        @JvmField var paddingSize: Int = 0
        @JvmField var titleTextSize = 12F
        @JvmField var spacing = -1
        var blankBitmap: Bitmap? = null
        @JvmField var iconSize = -1
        @JvmField var drawablePadding = 0F
        @JvmField var maxIconHeight = -1
    }

    init {
        mWidgetTitleView = mInflater.inflate(R.layout.lib_shortcut_widgets, this as ViewGroup?, false) as TextView
        this.addView(mWidgetTitleView)
        mWidgetTitleView = findViewById<View>(R.id.lib_widget_title) as TextView
        // Created once and shared by all instances; a later iconSize change does not resize it,
        // though the bounds below still use the current iconSize.
        if (blankBitmap == null) {
            blankBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ALPHA_8)
        }
        val drawable = BitmapDrawable(context.resources, blankBitmap)

        drawable.bounds.set(0, 0, iconSize, iconSize)
        // Portrait puts the icon above the title. Otherwise
        // the icon sits at the start with no padding.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mWidgetTitleView.setCompoundDrawables(null, drawable, null, null)
            mWidgetTitleView.compoundDrawablePadding = drawablePadding.toInt()
        } else {
            mWidgetTitleView.setCompoundDrawables(drawable, null, null, null)
            mWidgetTitleView.compoundDrawablePadding = 0
        }
        mWidgetTitleView.textSize = titleTextSize
        mWidgetTitleView.text = title
        // The final size is titleTextSize in pixels, replacing the scaled size set two lines up.
        mWidgetTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
        mWidgetTitleView.setTextColor(ColorStateList.valueOf(Color.WHITE))
        mWidgetTitleView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.TRANSPARENT)
    }


    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        val titleLayoutParams = mWidgetTitleView.layoutParams
        titleLayoutParams.width = width
        titleLayoutParams.height = height
        mWidgetTitleView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )

        val validIconHeight = maxIconHeight.coerceAtMost(height)
        // Example: height 200 and maxIconHeight 80 give iconTop (200 - 80) / 2 = 60; a height
        // smaller than maxIconHeight gives 0.
        val iconTop = ((titleLayoutParams.height - validIconHeight) / 2).coerceAtLeast(0)
        val hPadding = (paddingSize) / 2
        mWidgetTitleView.setPadding(hPadding, iconTop, hPadding, 0)

        if (drawableView != null) {
            val nonNullDrawableView = drawableView!!
            // drawableView must already carry FrameLayout.LayoutParams, or this cast throws.
            val lp = nonNullDrawableView.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.CENTER_HORIZONTAL
            lp.topMargin = iconTop
            // The top drawable is used in portrait and the start drawable otherwise; its bounds
            // were set to iconSize, so drawableView is measured as an iconSize square.
            val iconWrapperSize = (mWidgetTitleView.compoundDrawables[1] ?: mWidgetTitleView.compoundDrawables[0]).bounds.height()
            nonNullDrawableView.measure(
                MeasureSpec.makeMeasureSpec(iconWrapperSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(iconWrapperSize, MeasureSpec.EXACTLY)
            )
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
