package com.norsalix.launcher

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.midelor.blur.util.BlurView
import unnamed.AsyncExecutor
import unnamed.RevealTarget
import unnamed.ScrimScrollListener
import unnamed.ScrimTask

class ScrimView(context: Context, attrs: AttributeSet) : BlurView(context, attrs), RevealTarget {

    /**
     * Blur setup runs through AsyncExecutor, and a scroll listener is kept on the view tree while
     * the view is attached.
     */
    override fun setupBlur(context: Context) {
        AsyncExecutor.execute(ScrimTask(this, context))
        scrollListener = ScrimScrollListener(this)
    }

    /**
     * Insets are not applied to this view.
     */
    override fun setInsets(insets: Rect) {}
}
