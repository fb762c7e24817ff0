/*
 * Count, items and row text all come from the preference's entries array, and the builder supplies
 * the context for inflating rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.setting.sub.IconListPreference;

/**
 * Rows of a single-choice preference dialog: one per entry, the current value checked.
 */
public final class DialogItemListener extends BaseAdapter {

    public final IconListPreference pref;
    public final MaterialAlertDialogBuilder builder;
    public final int type;

    public DialogItemListener(IconListPreference pref, MaterialAlertDialogBuilder builder, int type) {
        this.pref = pref;
        this.builder = builder;
        this.type = type;
    }

    @Override
    public int getCount() {
        return pref.entries.length;
    }

    @Override
    public Object getItem(int position) {
        return pref.entries[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; new rows inflate the platform single-choice layout, whose root
        // is a CheckedTextView, hence the cast.
        final CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(builder.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(pref.entries[position]);
        // E.g. a checkedIndex of 2 checks the third row; an index outside the entries checks none.
        row.setChecked(position == pref.checkedIndex);
        return row;
    }
}
