/*
 * Hosts a ComposeWidgetView inside BaseWidgetView's container and loads its configuration by the
 * widget type stored for `widgetId`, with a fixed fallback type. Measurement depends on whether a
 * FlipWidgetView is an ancestor. In that case the view takes the spec sizes exactly, sizes the
 * container from the CellLayout span found on the flip view or its parent, and hides `iconView`.
 * Otherwise it measures normally.
 */
package com.norsalix.launcher.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.norsalix.launcher.CellLayout
import com.norsalix.launcher.Launcher
import unnamed.BaseWidgetView
import unnamed.WallpaperConfigUtils

class ComposeWidgetWrapView : BaseWidgetView {

    lateinit var composeView: ComposeWidgetView

    /**
     * `widgetId` is assigned before `initContent` because `initContent` reads it to look up the
     * type. The cast means `context` must be a Launcher.
     */
    constructor(context: Context, widgetId : Int) : super(context, 0) {
        this.isLoading=true
        launcher = context as Launcher
        this.widgetId = widgetId
        initContent()
    }
    /**
     * The XML constructor has no widget id, so it passes -1.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, -1)

    override fun initContent() {
        super.initContent()
        this.isLoading = false
        // A colour int of 0 is fully transparent, so the container's gradient is cleared.
        container.setStartColor(0)
        container.setEndColor(0)
        composeView = ComposeWidgetView(context, null)
        // -1 is MATCH_PARENT in both directions.
        container.addView(composeView, FrameLayout.LayoutParams(-1, -1))
        val layoutParam = container.layoutParams as FrameLayout.LayoutParams
        layoutParam.gravity = Gravity.CENTER
        layoutParam.marginStart = 0
        layoutParam.marginEnd = 0


        var widgetTypeRst = WallpaperConfigUtils.getWidgetType(widgetId,context)
        // A null or empty stored type falls back to the built-in calendar type.
        if(widgetTypeRst.isNullOrEmpty()){
            widgetTypeRst="cool_happy_calendar_widget_internal"
        }
        widgetType = widgetTypeRst
        composeView.loadConfig(widgetType)
    }

    override fun getTitle(): String {
        return ""
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var parent = this.parent
        var flipView: FlipWidgetView? = null
        // Walks up through the parents until a FlipWidgetView is found or the root is reached.
        while (parent != null && flipView == null) {
            if (parent is FlipWidgetView) {
                flipView = parent as FlipWidgetView
            }
            parent = parent.parent
        }
        if (flipView != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // The spec sizes are taken as-is whatever the spec mode.
            setMeasuredDimension(width, height)
            if (this.container != null) {
                var layoutParams = flipView.layoutParams
                // When the flip view itself lacks CellLayout params, its direct ViewGroup parent
                // is checked instead.
                if (layoutParams !is CellLayout.LayoutParams) {
                    val parent: View?
                    val viewParent = flipView.parent
                    if (viewParent is ViewGroup) {
                        parent = viewParent
                    } else {
                        parent = null
                    }
                    if (parent != null && parent.layoutParams is CellLayout.LayoutParams) {
                        layoutParams = parent.layoutParams
                    }
                }
                // The span defaults to 2 unless a positive `cellHSpan` is found.
                var cellWidth = 2
                if (layoutParams is CellLayout.LayoutParams && (layoutParams as CellLayout.LayoutParams).cellHSpan > 0) {
                    cellWidth = (layoutParams as CellLayout.LayoutParams).cellHSpan
                }
                var w = (iconView.icon.bounds.width()).toInt()
                val container_params =
                    this.container.layoutParams as (FrameLayout.LayoutParams)
                container_params.run {
                    this.height = height
                    // Trace: width 400, span 2 and icon width 80 give 400 - (200 - 80) = 280.
                    this.width = width - (width / cellWidth - w)
                    this.gravity = Gravity.CENTER

                    // Measuring the container with EXACTLY specs passes these fixed sizes down to
                    // the compose content.
                    container.measure(
                        MeasureSpec.makeMeasureSpec(
                            this.width,
                            MeasureSpec.EXACTLY
                        ),
                        MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY)
                    )

                }


            }
            if (iconView != null) {
                // In the flip layout the icon is hidden, so the container alone fills the view.
                iconView.setVisibility(GONE)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
