package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet

/**
 * The icon-count stepper of the small widgets.
 */
class IconCountSmallView(context: Context, attrs: AttributeSet?) : IconCountView(context, attrs)
