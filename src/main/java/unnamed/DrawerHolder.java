/*
 * Adapter that shows each sort style name in the platform single-choice row and checks the row
 * whose position equals the index given at construction. Because selected is final, the check mark
 * stays on the same row for the life of this adapter. Each row also gets a click listener carrying
 * its position and this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.norsalix.launcher.setting.pref.DrawerSortingActivity;

/**
 * The list of drawer sort styles, with the current style checked. Picking a row applies it.
 */
public final class DrawerHolder extends BaseAdapter {
    public final DrawerSortingActivity owner;
    public final CharSequence[] names;
    public final int selected;

    public DrawerHolder(DrawerSortingActivity owner, CharSequence[] names, int selected) {
        this.owner = owner;
        this.names = names;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Rows are recycled through convertView, so text, check state and listener are set on
            // every call, not only at inflation.
            view = LayoutInflater.from(owner).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = (CheckedTextView) view;
        text.setText(names[position]);
        // With selected at -1 or out of range, no row is checked.
        text.setChecked(position == selected);
        // A new listener is made on every bind, so a recycled row reports its current position
        // rather than the one it was first inflated for.
        view.setOnClickListener(new ActionClickListener(position, 3, this));
        return view;
    }
}
