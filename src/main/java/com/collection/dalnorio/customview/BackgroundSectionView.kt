package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import com.android.wallpaper.picker.SectionView

/**
 * The background section of the widget editor; its list items are spaced by
 * ItemOffsetDecoration type 0.
 */
class BackgroundSectionView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs)
