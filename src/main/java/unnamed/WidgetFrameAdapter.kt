/*
 * Lists frame choices for a widget, with the constructor's extra items first and the host's data
 * beans after them. The grid's shape depends on the widget's name. The constructor picks a mode,
 * installs the matching GridLayoutManager and attaches itself and an item decoration to the list.
 * Binding then sizes each cell by mode and loads a resource image or a remote preview.
 */
package unnamed

import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.lib.request.Request
import com.norsalix.launcher.cool.R
import com.dalnorio.lib.framewidget.FrameWidgetBean

internal class WidgetFrameAdapter(
    val fragment: WidgetSaveHost,
    recyclerView: RecyclerView,
    val extraData: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set once in init: 1 is a single horizontal row of small squares, 2 a two-column grid of wide
     * cells, 8 a three-column grid of square cells.
     */
    var mode = 1

    init {
        val frameName = "Frame"
        mode = 1
        var isFrame = false
        // Reads exactly 24 entries of FRAME_NAMES, so the array must hold at least that many; any
        // match marks the widget as a frame.
        for (i in 0..23) {
            if (EditWidgetConfig.FRAME_NAMES[i] == fragment.name) isFrame = true
        }
        if (isFrame) {
            if (TextUtils.equals(fragment.name, "RollPhoto")) {
                mode = 2
                recyclerView.layoutManager = GridLayoutManager(fragment.context, 2, RecyclerView.VERTICAL, false)
            } else {
                // Other frame names carry a number after "Frame": Frame17 gives 17 and the
                // two-column grid, while Frame5 gives 5 and the three-column grid.
                val num = fragment.name.replace(frameName, "").toInt()
                if (num > 16) {
                    mode = 2
                    recyclerView.layoutManager = GridLayoutManager(fragment.context, 2, RecyclerView.VERTICAL, false)
                } else {
                    mode = 8
                    recyclerView.layoutManager = GridLayoutManager(fragment.context, 3, RecyclerView.VERTICAL, false)
                }
            }
        } else if (TextUtils.equals(fragment.name, "SuperFolder1")
            || TextUtils.equals(fragment.name, "SuperFolder2")
            || TextUtils.equals(fragment.name, "SuperFolder3")
            || TextUtils.equals(fragment.name, "SuperFolder4")
            || TextUtils.equals(fragment.name, "SuperFolder9")
            || TextUtils.equals(fragment.name, "SuperFolder11")
        ) {
            mode = 2
            recyclerView.layoutManager = GridLayoutManager(fragment.context, 2, RecyclerView.VERTICAL, false)
        } else if (TextUtils.equals(fragment.name, "SuperFolder5")
            || TextUtils.equals(fragment.name, "SuperFolder6")
            || TextUtils.equals(fragment.name, "SuperFolder7")
            || TextUtils.equals(fragment.name, "SuperFolder8")
            || TextUtils.equals(fragment.name, "SuperFolder10")
            || TextUtils.equals(fragment.name, "SuperFolder12")
        ) {
            mode = 8
            recyclerView.layoutManager = GridLayoutManager(fragment.context, 3, RecyclerView.VERTICAL, false)
        } else {
            mode = 1
            recyclerView.layoutManager = GridLayoutManager(fragment.context, 1, RecyclerView.HORIZONTAL, false)
        }
        recyclerView.adapter = this
        recyclerView.addItemDecoration(ItemOffsetDecoration(this, 14))
    }

    override fun getItemCount(): Int {
        return extraData.size + fragment.data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typedItem = holder as FrameViewHolder
        val binding = typedItem.binding
        val preview = binding.root
        val img = binding.image
        val params = preview.layoutParams
        // Sizes follow the screen: at 1080 pixels wide, mode 2 gives 453 by 226 and mode 8 gives
        // 291 by 291, while mode 1 is 32 dp square, which is 96 pixels at density 3.
        if (mode == 2) {
            params.width = (0.42f * Resources.getSystem().displayMetrics.widthPixels).toInt()
            params.height = params.width / 2
        } else if (mode == 8) {
            params.width = (0.26999998f * Resources.getSystem().displayMetrics.widthPixels).toInt()
            params.height = (0.26999998f * Resources.getSystem().displayMetrics.widthPixels).toInt()
        } else {
            params.width = (32 * Resources.getSystem().displayMetrics.density).toInt()
            params.height = (32 * Resources.getSystem().displayMetrics.density).toInt()
        }
        if (position < extraData.size) {
            // Only Int or Long extras are shown, used as resource ids; RollPhoto passes the id and
            // the dp_20 dimension to BitmapUtils.getBitmap instead of setting the resource
            // directly.
            if (extraData[position] is Int || extraData[position] is Long) {
                if (TextUtils.equals(fragment.name, "RollPhoto")) {
                    img.setImageBitmap(
                        BitmapUtils.getBitmap(fragment.context, (extraData[position] as Number).toInt(),
                            R.dimen.dp_20
                        )
                    )
                } else {
                    img.setImageResource((extraData[position] as Number).toInt())
                }
            }
        } else {
            // Beans are indexed after the extras, so with 3 extras, position 5 reads
            // fragment.data[2].
            val bean = fragment.data[position - extraData.size] as FrameWidgetBean
            Request.setPreview(fragment.requireContext(), img, bean.frame_name, bean.frame_preview, 16, null)
        }
        img.setOnClickListener(ItemClickListener(fragment, position, this, 11))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val vh: FrameViewHolder
        // Inflating against the parent without attaching gives the root layout params, which
        // onBindViewHolder reads and resizes in place.
        val binding = DataBindingUtil.inflate<ImageItemBinding>(
            LayoutInflater.from(fragment.context),
            R.layout.edit_widget_theme_item,
            viewGroup,
            false
        )!!
        vh = FrameViewHolder(binding.root)
        vh.binding = binding
        return vh
    }
}
