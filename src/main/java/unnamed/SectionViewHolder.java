/*
 * RecyclerView holder whose RowModel binding starts null, since the constructor only passes the
 * view up.
 */
package unnamed;

import android.view.View;

public final class SectionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RowModel rowBinding;

    public SectionViewHolder(View view) {
        super(view);
    }
}
