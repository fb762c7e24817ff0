/*
 * Switches a color entry between fixed and source: checking R.id.fixed shows the fixed-color panel
 * and records FIXED at owner.index, R.id.source makes it INVISIBLE, keeping its space, and records
 * SOURCE; any other id changes nothing, yet the change listener still fires.
 */
package unnamed

import android.widget.RadioGroup

import com.iconlib.edit.studio.bean.ColorInfo
import com.norsalix.launcher.cool.R

class ColorSourceCheckListener(val fragment: ColorSourceFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val owner = fragment
        if (checkedId == R.id.fixed) {
            owner.getBinding().fixedColorPanel.setVisibility(0)
            owner.getColorState().colorSource.set(owner.index, ColorInfo.FIXED)
        } else if (checkedId == R.id.source) {
            owner.getBinding().fixedColorPanel.setVisibility(4)
            owner.getColorState().colorSource.set(owner.index, ColorInfo.SOURCE)
        }
        owner.onColorChangeListener.invoke()
    }
}
