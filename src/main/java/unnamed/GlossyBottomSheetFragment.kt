package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.iconlib.edit.studio.bean.Glossy
import com.norsalix.launcher.cool.R

/**
 * Bottom sheet that turns the glossy shine of an icon studio pack on or off. glossy must be set
 * before the sheet is shown; a sheet that the system recreates without it closes.
 */
class GlossyBottomSheetFragment : DimlessBottomSheetFragment() {
    lateinit var glossy: Glossy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val switch = SwitchMaterial(requireContext())
        if (!::glossy.isInitialized) {
            dismiss()
            return switch
        }
        val padding = (16 * resources.displayMetrics.density).toInt()
        switch.setPadding(padding, padding, padding, padding)
        switch.setText(R.string.icon_studio_glossy)
        switch.isChecked = glossy.isEnabled
        switch.setOnCheckedChangeListener { _, checked -> glossy.isEnabled = checked }
        return switch
    }
}
