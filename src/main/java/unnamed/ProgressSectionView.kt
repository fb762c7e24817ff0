/*
 * A section view holding one full-width slider whose user changes run a caller-set callback; the
 * callback gets no value and reads seekBar.progress itself.
 */
package unnamed

import android.content.Context
import android.widget.SeekBar
import com.android.wallpaper.picker.SectionView

/**
 * The widget editor's progress slider, 0 to 100; the listener runs after each change made by the
 * user.
 */
class ProgressSectionView(context: Context) : SectionView(context) {

    private var listener: Runnable? = null
    val seekBar = SeekBar(context)

    init {
        seekBar.max = 100
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Changes made in code, such as setting progress, do not call the listener; with
                // no listener set, user changes do nothing.
                if (fromUser) listener?.run()
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    fun setListener(listener: Runnable?) {
        this.listener = listener
    }
}
