package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norsalix.sidebar.SampleListView;

import java.util.List;

/**
 * Rows of the sidebar: each row is one of the section views themselves. Mode 7 shows the
 * sidebar fragment's items, mode 8 the sample list's views. Every row has its own view type, so a
 * section view is never handed to another position.
 */
public final class SidebarListAdapter extends BaseAdapter {
    public final Object owner;
    public final int mode;

    public SidebarListAdapter(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    private List items() {
        return mode == 7 ? ((SidebarFragment) owner).sidebarItems : ((SampleListView) owner).viewList;
    }

    @Override
    public final int getCount() {
        List items = items();
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return (View) items().get(position);
    }
}
