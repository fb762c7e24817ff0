/*
 * Shows key as a title above a 0 to 100 SeekBar, and reports only user-made progress changes to
 * cornerListener as onSuccess(progress).
 */
package unnamed

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import com.android.wallpaper.picker.SectionView

/**
 * The widget editor's slider for the corner radius of widget type key, 0 to 100.
 */
class RoundCornerSectionView(context: Context, val key: String?) : SectionView(context) {

    /**
     * Stays null until the owner sets it. Changes made before then are dropped by the safe call.
     */
    var cornerListener: ResultCallback? = null
    val seekBar = SeekBar(context)

    init {
        val title = TextView(context)
        title.text = key
        addView(title)
        seekBar.max = 100
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser filters out progress set from code, so initialising the slider does not
                // report a change back.
                if (fromUser) cornerListener?.onSuccess(progress)
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }
}
