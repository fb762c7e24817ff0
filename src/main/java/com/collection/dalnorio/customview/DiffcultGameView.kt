/*
 * Builds a horizontal RadioGroup with LEVEL_COUNT buttons labelled 1 to 3, each tagged with its
 * 0-based level. When a button is checked, its tag is reported through the difficulty listener.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.android.wallpaper.picker.SectionView
import unnamed.DifficultySelectListener

/**
 * The widget editor's choice of a game's difficulty: levels 0 (easy) to 2 (hard).
 */
class DiffcultGameView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {

    private var difficultyListener: DifficultySelectListener? = null
    val levels = RadioGroup(context)

    init {
        levels.orientation = HORIZONTAL
        for (level in 0 until LEVEL_COUNT) {
            val button = RadioButton(context)
            // Each button needs a unique id, because RadioGroup tracks and reports the checked
            // button by id.
            button.id = generateViewId()
            button.text = (level + 1).toString()
            button.tag = level
            levels.addView(button)
        }
        addView(levels, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // When the check is cleared, checkedId is -1 and findViewById returns null, so no level is
        // reported.
        levels.setOnCheckedChangeListener { group, checkedId ->
            val level = group.findViewById<RadioButton>(checkedId)?.tag as Int?
            if (level != null) difficultyListener?.onDifficultySelected(level)
        }
    }

    fun setDiffcultSelectedListener(listener: DifficultySelectListener?) {
        difficultyListener = listener
    }

    companion object {
        /**
         * Sets both the number of buttons and the range of levels, 0 to LEVEL_COUNT - 1.
         */
        const val LEVEL_COUNT = 3
    }
}
