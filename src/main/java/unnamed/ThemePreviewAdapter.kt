/*
 * Shows clock style previews in a RecyclerView, sizing each cell from the list's measured width
 * and highlighting the style whose name matches the host widget's current type. Binding picks the
 * preview source, applies the cell size and toggles the selection background. It then attaches a
 * click listener that carries the bean, its position, the list and this adapter.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean
import com.lib.request.Request
import com.norsalix.launcher.cool.R

internal class ThemePreviewAdapter(
    val fragment: WidgetHolder,
    val items: ArrayList<ClockFreeStyleBean>,
    val recyclerView: RecyclerView,
    val contentFrame: View
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var nowPosition: Int = 0
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val definesItem = holder as ThemePreviewHolder
        val bean = items[position]
        val width = recyclerView.measuredWidth
        val padding = 120
        val paddingItems = ExceptionUtils.calcGap(
            (Resources.getSystem().displayMetrics.density * padding).toInt(),
            2, width, 3
        )
        // Beans with span_x 4 get a wide cell whose height is half its width, both from the list
        // width minus twice the calcGap result; every other span gets a fixed square of 120 dp.
        val params: RecyclerView.LayoutParams?
        if (bean.span_x == 4) {
            params = RecyclerView.LayoutParams(
                width - paddingItems * 2, (width - paddingItems * 2) / 2
            )
        } else {
            params = RecyclerView.LayoutParams(
                (Resources.getSystem().displayMetrics.density * padding).toInt(),
                (Resources.getSystem().displayMetrics.density * padding).toInt()
            )
        }
        val binding = definesItem.binding
        val preview = binding.root
        val selectBg = binding.selectBg
        val img = binding.previewImage
        preview.layoutParams = params
        // A non-zero previewId wins, an empty name falls back to the empty 2x2 drawable, and
        // anything else is loaded by Request.setPreview from the preview name and URL.
        if (bean.previewId != 0) {
            img.setImageResource(bean.previewId)
        } else if (bean.name.isEmpty()) {
            img.setImageResource(R.drawable.widget_empty_2x2)
        } else {
            Request.setPreview(
                fragment.requireContext(), img,
                bean.preview_name, bean.preivewUrl, 0, null
            )
        }
        if (bean.name == fragment.composeWidgetView.widgetType) {
            // Holds the last bound position whose name matched; it changes only when such an item
            // is bound.
            nowPosition = position
            selectBg.visibility = View.VISIBLE
        } else {
            selectBg.visibility = View.GONE
        }
        img.setOnClickListener(ThemePreviewClickListener(bean, fragment, recyclerView, this, position, contentFrame))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val vh: ThemePreviewHolder
        val binding = DataBindingInflater.inflate<ImageItemBinding>(
            LayoutInflater.from(fragment.context), R.layout.libs_widget_themes_item_layout, (null as ViewGroup?),
            false
        )!!
        vh = ThemePreviewHolder(binding.root)
        vh.binding = binding
        return vh
    }
}
