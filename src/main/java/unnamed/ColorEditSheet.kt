/*
 * Bottom sheet for editing a ColorInfo through a type spinner and six seekbars, plus one or two
 * color swatches drawn by refreshColorPreview. Seekbar positions come from the caller-supplied
 * colorInfo and are set before the shared listener is attached. The spinner's listener is set
 * before its first selection. colorInfo must be assigned before the view is created, and binding
 * exists only after that check passes.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.iconlib.edit.studio.bean.ColorInfo
import com.iconlib.edit.studio.views.SeekbarContainerView
import com.norsalix.launcher.cool.R

class ColorEditSheet : DimlessBottomSheetFragment() {
    /**
     * Bound only when colorInfo is present, so refreshColorPreview must not run on a sheet that
     * dismissed itself early.
     */
    lateinit var binding: LibColorEditBottomContainerBinding

    lateinit var colorInfo: ColorInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.lib_color_edit_bottom_container, container, false)
        // A sheet that the system recreates without the colorInfo its caller sets closes.
        if (!::colorInfo.isInitialized) {
            dismiss()
            // A View must still be returned even though the sheet is closing.
            return view
        }
        binding = LibColorEditBottomContainerBinding.bind(view)


        // Spinner positions 0, 1 and 2 follow this order, and getType is used directly as the
        // position to select.
        val spinnerList = listOf("Normal", "Linear", "Radius")
        val spinnerAdapter = ArrayAdapter(requireContext(), R.layout.color_spinner_item, spinnerList)
        binding.typeSpinner.adapter = spinnerAdapter
        val startXSeekbar: SeekbarContainerView = binding.startXSeekbar


        // Set before setSelection, so the first selection taken from colorInfo can also reach
        // SpinnerSelectListener.
        binding.typeSpinner.onItemSelectedListener = SpinnerSelectListener(spinnerList, this)

        binding.typeSpinner.setSelection(colorInfo.getType())

        // One listener instance serves all six seekbars.
        val onSeekbarChangeListener1 = ObfuscatedTargetHolder(this, 12)


        // 初始化数据
        colorInfo.let {
            // The angle is shifted by 180, so an angle of -180 gives progress 0 and 0 gives 180,
            // with the fractional part dropped.
            binding.angleSeekbar.getBinding().seekBar.progress = it.getAngle().toInt() + 180
            // Start coordinates map as 50 + value × 100, so -0.5..0.5 spans 0..100; a start of
            // (0.25, -0.25) gives (75, 25). Any list whose size is not exactly 2 falls back to x
            // 50, y 100.
            if (it.getStartPoints().size == 2) {
                binding.startXSeekbar.getBinding().seekBar.progress = (1 / 2f * 100 + it.getStartPoints()[0] * 100).toInt()
                binding.startYSeekbar.getBinding().seekBar.progress = (1 / 2f * 100 + it.getStartPoints()[1] * 100).toInt()
            } else {
                binding.startXSeekbar.getBinding().seekBar.progress = 50
                binding.startYSeekbar.getBinding().seekBar.progress = 100
            }
            binding.radiusSeekbar.getBinding().seekBar.progress = it.getRadius().toInt()
            // Offsets use the same 50 + value × 100 mapping as the start point.
            binding.offsetXSeekbar.getBinding().seekBar.progress = (1 / 2f * 100 + it.getOffsetX() * 100).toInt()
            binding.offsetYSeekbar.getBinding().seekBar.progress = (1 / 2f * 100 + it.getOffsetY() * 100).toInt()
        }

        // Listeners are attached only after the progress values are set, so filling in the
        // seekbars does not pass through the listener.
        binding.angleSeekbar.setOnSeekbarChangeListener(onSeekbarChangeListener1)
        binding.startXSeekbar.setOnSeekbarChangeListener(onSeekbarChangeListener1)
        binding.startYSeekbar.setOnSeekbarChangeListener(onSeekbarChangeListener1)
        binding.radiusSeekbar.setOnSeekbarChangeListener(onSeekbarChangeListener1)
        binding.offsetXSeekbar.setOnSeekbarChangeListener(onSeekbarChangeListener1)
        binding.offsetYSeekbar.setOnSeekbarChangeListener(onSeekbarChangeListener1)

        // 颜色预览区域
        refreshColorPreview()

        return view
    }

    // 刷新颜色预览
    fun refreshColorPreview() {
        // Only the first two hex codes are shown, and the end swatch is visible only when there
        // are at least two. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        if (colorInfo.getHexCode().isEmpty()){
            binding.startColorView.setBackgroundColor(0xFFFFFF)
            binding.endColorView.visibility = View.GONE
        } else if (colorInfo.getHexCode().size == 1){
            binding.startColorView.setBackgroundColor(Color.parseColor(colorInfo.getHexCode()[0]))
            binding.endColorView.visibility = View.GONE
        } else {
            binding.startColorView.setBackgroundColor(Color.parseColor(colorInfo.getHexCode()[0]))
            binding.endColorView.setBackgroundColor(Color.parseColor(colorInfo.getHexCode()[1]))
            binding.endColorView.visibility = View.VISIBLE
        }

        // Click listeners are set again on every refresh; 0 and 1 select the start and end swatch.
        binding.startColorView.setOnClickListener(ColorClickListener(this, 0))
        binding.endColorView.setOnClickListener(ColorClickListener(this, 1))
    }
}
