/*
 * RecyclerView row; reading binding before it is assigned throws.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: ImageItemBinding
}
