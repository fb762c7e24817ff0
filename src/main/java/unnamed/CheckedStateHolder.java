/*
 * List adapter that shows one check box per label, with each box's state kept in a parallel
 * Boolean array filled once in the constructor. getView rebinds recycled boxes and hands each one
 * a CheckedStateListener that holds this adapter and the row position, which is how the array
 * follows the user's taps.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.norsalix.launcher.cool.R;

/**
 * Rows of the corner picker, one check box per screen corner. checkedStates starts from
 * "pref_corner_selected" ("true,false,...," in corner order; every corner when unset) and follows
 * the boxes until the choice is saved.
 */
public final class CheckedStateHolder extends BaseAdapter {
    public final Context context;
    public final CharSequence[] labels;
    public final Boolean[] checkedStates;

    public CheckedStateHolder(Context context, CharSequence[] labels) {
        this.context = context;
        this.labels = labels;
        this.checkedStates = new Boolean[labels.length];
        // Each comma-separated entry maps to the label at the same index. For example,
        // "true,false," splits into two entries, so a third label finds no entry and defaults to
        // TRUE.
        String[] saved = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_corner_selected", "").split(",");
        for (int i = 0; i < labels.length; i++) {
            // Any non-empty entry other than "true" (ignoring case) becomes false through
            // Boolean.valueOf.
            checkedStates[i] = i < saved.length && saved[i].length() > 0 ? Boolean.valueOf(saved[i]) : Boolean.TRUE;
        }
    }

    @Override
    public final int getCount() {
        return labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return labels[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so it must be the CheckBox root of
        // corner_select_item.
        CheckBox box = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.corner_select_item, parent, false));
        // The old listener is removed before setChecked, so rebinding a recycled box does not
        // report the new row's state to the previous row's listener.
        box.setOnCheckedChangeListener(null);
        box.setText(labels[position]);
        box.setChecked(checkedStates[position]);
        box.setOnCheckedChangeListener(new CheckedStateListener(this, position));
        return box;
    }
}
