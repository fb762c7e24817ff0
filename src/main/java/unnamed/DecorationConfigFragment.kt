/*
 * Bottom sheet that edits one decoration's settings and reorders the decorations list; the caller
 * assigns decoration, decorations and global before the view is created. onCreateView inflates the
 * layout, gets the view model, builds a horizontal draggable list, then calls initViews, which
 * fills each control from the decoration and attaches listeners. Each listener carries an integer
 * tag that tells the shared listener classes which control fired. The view model's events come
 * back to this fragment through a DecorationUpdateCallback with tag 0.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.iconlib.edit.studio.bean.Decoration
import com.iconlib.edit.studio.bean.Global
import com.norsalix.launcher.cool.R

class DecorationConfigFragment : DimlessBottomSheetFragment() {
    lateinit var binding: DecorationBinding
    lateinit var viewModel: TextureViewModel
    lateinit var decorations: ArrayList<Decoration>
    /**
     * onCreateView checks only this field, yet it and initViews also read decorations and global,
     * so all three must be set before the view is created.
     */
    lateinit var decoration: Decoration
    lateinit var global: Global

    /**
     * Built-in decoration choices for the second list, each pairing a name with its drawable.
     */
    val decorationItems = arrayListOf(
        RenameEvent("decoration01", R.drawable.decoration01),
        RenameEvent("decoration02", R.drawable.decoration02),
        RenameEvent("decoration03", R.drawable.decoration03),
        RenameEvent("decoration04", R.drawable.decoration04),
        RenameEvent("decoration05", R.drawable.decoration05),
        RenameEvent("decoration06", R.drawable.decoration06)
    )

    var configState: ConfigState? = null

    lateinit var decorationListAdapter: ActionHolder
    lateinit var decorationAdapter: TextureListAdapter

    /**
     * Needs binding and decoration set. Progress values are written before the shared seekbar
     * listener is attached at the end, so those writes happen before it is registered.
     */
    fun initViews() {
        val compat = binding.randomDecoration
        compat.setChecked(global.shuffle_decoration)
        binding.randomDecoration.setOnCheckedChangeListener(ConfigCheckedListener(this, 2))
        val seekbarListener = CallbackDispatcher(this, 3)
        // Rotation is shifted by 180, so a rotation of -90 gives progress 90.
        binding.angle.getBinding().seekBar.setProgress(decoration.rotation.toInt() + 180)
        // Scale maps to scale*100-50: a scale of 1.0 gives 50 and 0.5 gives 0.
        binding.scale.getBinding().seekBar.setProgress(
            (decoration.scale * 100f - 50f).toInt()
        )
        binding.opacity.getBinding().seekBar.setProgress(decoration.opacity.toInt())
        // Offsets map to offset*100+50: a zero offset gives 50 and -0.5 gives 0. The Y offset
        // below uses the same mapping.
        binding.offsetX.getBinding().seekBar.setProgress(
            (decoration.offset.dx * 100f + 50f).toInt()
        )
        binding.offsetY.getBinding().seekBar.setProgress(
            (decoration.offset.dy * 100f + 50f).toInt()
        )
        // target is a bit set. Bit 0x100 drives the background switch and bit 1 the logo switch,
        // so a target of 0x101 checks both.
        binding.overwriteBackground.setChecked((decoration.target and 0x100) > 0)
        binding.overwriteBackground.setOnCheckedChangeListener(ConfigCheckedListener(this, 4))
        binding.overwriteLogo.setChecked((decoration.target and 1) > 0)
        binding.overwriteLogo.setOnCheckedChangeListener(ConfigCheckedListener(this, 0))
        // Only display mode 1 checks this switch.
        binding.adapterPlace.setChecked(decoration.displaymode == 1)
        binding.adapterPlace.setOnCheckedChangeListener(ConfigCheckedListener(this, 1))
        // One listener serves all five bars.
        binding.angle.setOnSeekbarChangeListener(seekbarListener)
        binding.scale.setOnSeekbarChangeListener(seekbarListener)
        binding.opacity.setOnSeekbarChangeListener(seekbarListener)
        binding.offsetX.setOnSeekbarChangeListener(seekbarListener)
        binding.offsetY.setOnSeekbarChangeListener(seekbarListener)
        val view = binding.decorationRv
        context
        view.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // Tag 1 separates picks from this list from the view model events, which use tag 0.
        decorationAdapter = TextureListAdapter(this, DecorationUpdateCallback(this, 1))
        decorationAdapter.updateItems(decorationItems)
        binding.decorationRv.setAdapter(decorationAdapter)
        binding.colorFilter.setChecked(decoration.fillColor)
        binding.colorFilter.setOnCheckedChangeListener(ConfigCheckedListener(this, 3))
        // Only the first hex code sets the swatch; Color.parseColor throws
        // IllegalArgumentException on a string it can't parse.
        binding.color.setBackgroundColor(Color.parseColor(decoration.fill.hexCode[0] as String))
        binding.color.setOnClickListener(FragmentClickListener(this, 1))
        binding.selectDec.setOnClickListener(FragmentClickListener(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A sheet that the system recreates without what its caller assigned closes.
        if (!::decoration.isInitialized) {
            dismiss()
            return null
        }
        val inflated = androidx.databinding.DataBindingUtil.inflate<DecorationBinding>(
            inflater,
            R.layout.lib_decoration_config_bottom_container,
            container,
            false
        ) as DecorationBinding
        binding = inflated
        // The factory is keyed by "decoration". The provider gets this fragment's view model
        // store, and the lookup key follows androidx's default-key form plus the class name.
        val factory = TextureViewModelFactory(
            requireActivity().application, "decoration"
        )
        val provider = CompositeHelper(
            viewModelStore,
            factory,
            null
        )
        val kotlinClass = TextureViewModel::class
        val qualifiedName = kotlinClass.qualifiedName
        if (qualifiedName != null) {
            viewModel = provider.getOrCreateViewModel(
                kotlinClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as TextureViewModel
            val view = binding.rv
            val items = decorations
            val context = view.context
            // The adapter gets a copy of decorations, while both move listeners and the touch
            // callback get the original list.
            val adapter = ActionHolder(
                this,
                context,
                items.toMutableList(),
                ItemMoveListener(items, this, view),
                ItemMoveListener(items, view, this)
            )
            decorationListAdapter = adapter
            view.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            view.setAdapter(adapter)
            val touchCallback = TouchHelperCallback(adapter, items, this)
            // ItemTouchHelper handles drag and swipe gestures on the list through that callback.
            val touchHelper = androidx.recyclerview.widget.ItemTouchHelper(touchCallback)
            touchHelper.attachToRecyclerView(view)
            // Runs only after the view model and the list adapter exist.
            initViews()
            val liveData = viewModel.events
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even if the
            // fragment lives on.
            liveData.observe(
                viewLifecycleOwner,
                ValueObserver(0, DecorationUpdateCallback(this, 0))
            )
            return binding.root
        }
        // Reached only when the view model class has no qualified name.
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent = view.parent
        // With no parent view, the method returns before touching the sheet behavior.
        val parentView: View = if (parent is View) parent else return
        // BottomSheetBehavior.from throws IllegalArgumentException when the parent is not a
        // CoordinatorLayout child with that behavior; the result is not kept.
        BottomSheetBehavior.from(parentView)
    }
}
