/*
 * Fragment that shows items in a four-column vertical grid. updateItems replaces the contents of
 * items and redraws through itemAdapter. onCreateView inflates and binds the container layout and
 * attaches that adapter to its RecyclerView. binding is set only in onCreateView, and iconConfig
 * is not assigned in this class, so reading either before it is set throws.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iconlib.edit.studio.bean.IconConfig
import com.norsalix.launcher.cool.R

@SuppressLint("NotifyDataSetChanged")
open class IconEditFragment : Fragment() {
    lateinit var binding: LibIconEditFragmentContainerBinding
    lateinit var iconConfig: IconConfig
    @JvmField
    var adapterOwner: IconEditAdapter? = null
    @JvmField
    val items = ArrayList<Any?>()
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list:ArrayList<Any?>) {
        items.clear()
        items.addAll(list)
        // Every item is redrawn, since the old and new contents are not compared.
        itemAdapter.notifyDataSetChanged()
    }
   @JvmField
   val itemAdapter = MultiTypeAdapter(this, 2)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.lib_icon_edit_fragment_container, container, false)
        binding = LibIconEditFragmentContainerBinding.bind(root)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = itemAdapter
        return root
    }
}
