/*
 * An open FrameLayout base with the three standard view constructors and an empty setApply hook
 * that subclasses can override to receive a theme string.
 */
package com.welrovan.lib.theme

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class TabView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    open fun setApply(applyTheme: String?) {
    }
}
