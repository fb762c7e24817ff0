package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base view of one section of the widget editor.
 */
open class SectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
