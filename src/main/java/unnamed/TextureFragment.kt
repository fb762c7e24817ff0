/*
 * Shows a bottom sheet that edits one Texture. onCreateView closes the sheet unless texture was
 * assigned beforehand, then copies the texture's values into switches, seek bars and a color
 * swatch before attaching listeners. Each switch gets a TextureCheckListener keyed 0 to 4, and the
 * three seek bars share one CallbackDispatcher. Clicks go to TextureClickListener, and view-model
 * events are observed for the lifetime of the view.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iconlib.edit.studio.bean.Texture
import com.norsalix.launcher.cool.R

class TextureFragment : DimlessBottomSheetFragment() {

    lateinit var viewModel: TextureViewModel
    lateinit var binding: BaseSettingsBinding
    lateinit var texture: Texture
    /**
     * Twenty names, texture01 to texture20, each wrapped as a RenameEvent with 0.
     */
    val textureList = arrayListOf(
        "texture01", "texture02", "texture03", "texture04", "texture05",
        "texture06", "texture07", "texture08", "texture09", "texture10",
        "texture11", "texture12", "texture13", "texture14", "texture15",
        "texture16", "texture17", "texture18", "texture19", "texture20",
    ).map {
        RenameEvent(it, 0)
    }.toCollection(arrayListOf())
    val adapter: TextureListAdapter =
        TextureListAdapter(this, TextureFragmentCallback(this, 1))

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): View? {
        // texture must be assigned before the view is created; every lateinit read below depends
        // on it. A sheet that the system recreates without it closes.
        if (!::texture.isInitialized) {
            dismiss()
            return null
        }
        binding =
            DataBindingUtil.inflate(inflater, R.layout.lib_texture_config_bottom_container, parent, false)

        viewModel = ViewModelProvider(
            this,
            TextureViewModelFactory(
                requireActivity().application,
                "texture"
            )
        ).get(TextureViewModel::class.java)

        // Each control's value is set before its listener is attached, so the initial values do
        // not fire change callbacks.
        binding.enabledSwitch.isChecked = texture.enabled
        binding.enabledSwitch.setOnCheckedChangeListener(TextureCheckListener(this, 0))

        val listener = CallbackDispatcher(this, 24)
        // Inside run, binding resolves to the bar's own binding member if it has one, ahead of the
        // fragment's.
        binding.rotationBar.run {
            binding.seekBar.progress = texture.rotation.toInt()
        }
        binding.scaleBar.run {
            // Scale maps to progress as 100 * (0.5 + scale), truncated toward zero: scale 0.5
            // gives 100 and scale 0 gives 50.
            binding.seekBar.progress = (100 * (0.5F + texture.scale)).toInt()
        }
        binding.opacityBar.run {
            binding.seekBar.progress = texture.fill.opacity.toInt()
        }

        binding.rotationBar.findViewById<CompoundButton>(R.id.random_rotation)?.let {
            it.isChecked = texture.randomRotation
            it.setOnCheckedChangeListener(TextureCheckListener(this, 2))
        }

        binding.firstTargetSwitch.run {
            // Bit 1 of target drives the first switch and bit 256 drives the second; both can be
            // on at the same time.
            isChecked = (texture.target and 1) > 0
            setOnCheckedChangeListener(TextureCheckListener(this@TextureFragment, 3))
        }

        binding.secondTargetSwitch.run {
            isChecked = (texture.target and 256) > 0
            setOnCheckedChangeListener(TextureCheckListener(this@TextureFragment, 4))
        }

        binding.rotationBar.setOnSeekbarChangeListener(listener)
        binding.scaleBar.setOnSeekbarChangeListener(listener)
        binding.opacityBar.setOnSeekbarChangeListener(listener)

        binding.textureRecyclerView.run {
            layoutManager = LinearLayoutManager(this@TextureFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@TextureFragment.adapter
        }
        binding.colorView.run {
            // The swatch shows the first hex code. Indexing throws on an empty array, and
            // parseColor throws on a string it cannot parse.
            setBackgroundColor(Color.parseColor(texture.fill.hexCode[0]))
            setOnClickListener(TextureClickListener(this@TextureFragment, 1))
        }
        binding.actionButton.run {
            setOnClickListener(TextureClickListener(this@TextureFragment, 0))
        }
        binding.fillColorSwitch.run {
            isChecked = texture.fillColor
            setOnCheckedChangeListener(TextureCheckListener(this@TextureFragment, 1))
        }
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed, even if
        // the fragment itself lives on.
        viewModel.events.observe(
            viewLifecycleOwner,
            ValueObserver(3, TextureFragmentCallback(this, 0))
        )
        return binding.root
    }
}
