/*
 * RecyclerView holder with a single title TextView, left null by the constructor for the caller to
 * assign.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleViewHolder2(View itemView) {
        super(itemView);
    }
}
