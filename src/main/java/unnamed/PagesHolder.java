package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.draggablegridviewpager.PageIndicator;

/**
 * A tab page of the icon pack list: the paged list and its page indicator.
 */
public final class PagesHolder extends RecyclerView.ViewHolder {
    public RecyclerView pages;
    public PageIndicator indicator;

    public PagesHolder(View itemView) {
        super(itemView);
    }
}
