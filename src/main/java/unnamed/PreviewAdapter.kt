package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.launcher.cool.R
import com.teldarel.edit.lib.IconEditActivity
import com.welrovan.lib.theme.ThemeDownloadActivity
import com.welrovan.lib.theme.beans.ThemeDataBeans

/**
 * Previews in a list. For the icon editor: one tile per editing step with the icon it renders;
 * tapping a tile makes that step current and draws the icon with it in the current shape. spanCount is the tile width in
 * pixels. For a theme download: the theme's preview pictures (the 9:19 ones when there are
 * any, without the first when there are three or more), itemWidth by itemHeight each.
 */
class PreviewAdapter private constructor(
    private val editActivity: IconEditActivity?,
    private val downloadActivity: ThemeDownloadActivity?,
    dataBean: ThemeDataBeans?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var spanCount = 0

    @JvmField
    var itemWidth = 0

    @JvmField
    var itemHeight = 0

    private val previews: List<String>

    constructor(activity: IconEditActivity) : this(activity, null, null)

    constructor(activity: ThemeDownloadActivity, dataBean: ThemeDataBeans) : this(null, activity, dataBean)

    init {
        val list = if (dataBean == null) {
            ArrayList()
        } else if (!dataBean.mThemePreview9_19.isNullOrEmpty()) {
            ArrayList<String>(dataBean.mThemePreview9_19)
        } else {
            ArrayList<String>(dataBean.mThemePreview ?: ArrayList())
        }
        if (list.size >= 3) {
            list.removeAt(0)
        }
        previews = list
    }

    override fun getItemCount(): Int = editActivity?.stepList?.size ?: previews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (editActivity != null) R.layout.icon_edit_preview_item else R.layout.theme_download_preview_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val activity = editActivity
        if (activity != null) {
            val step = activity.stepList[position]
            val image = holder.itemView.findViewById<ImageView>(R.id.preview_image)!!
            if (spanCount > 0) {
                image.layoutParams.width = spanCount
                image.layoutParams.height = spanCount
            }
            val bitmap = activity.bitmapCache[step.name]
            image.setImageBitmap(bitmap)
            holder.itemView.findViewById<TextView>(R.id.preview_title)!!.text = step.name
            holder.itemView.isSelected = step.name == activity.currentStep.name
            holder.itemView.setOnClickListener {
                activity.currentStep = step
                activity.renderStyle(activity.currentStyle)
                notifyDataSetChanged()
            }
            return
        }
        val image = holder.itemView as ImageView
        if (itemWidth > 0 && itemHeight > 0) {
            image.layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
        }
        Glide.with(image).load(previews[position]).into(image)
    }
}
