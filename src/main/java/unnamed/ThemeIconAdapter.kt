/*
 * The cells come straight from ThemePreviewActivity.themeCache, which is read on every count and
 * bind, so the grid shows changes to that list only after a notify call. The adapter also holds a
 * four-column grid layout manager and a spacing decoration for the caller to attach.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity

/**
 * The theme preview grid: the cached icons, four to a row.
 */
class ThemeIconAdapter(val context: Context, val activity: ThemePreviewActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val layoutManager: Any = GridLayoutManager(context, 4)
    val itemDecoration: Any = ItemOffsetDecoration(activity, 13)

    override fun getItemCount(): Int = ThemePreviewActivity.themeCache.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each cell is a square 15% of the screen width, so 1080 px gives 162 px.
        val size = (context.resources.displayMetrics.widthPixels * 0.15).toInt()
        val view = ImageView(context)
        view.layoutParams = RecyclerView.LayoutParams(size, size)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Every cache entry is cast to Drawable, so the cache may hold only drawables.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageDrawable(ThemePreviewActivity.themeCache[position] as Drawable)
    }
}
