/*
 * Feeds a picker list from two parallel lists. labels alone sets the row count and the item
 * returned, and icons is read at the same position, so icons must hold at least as many entries as
 * labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Rows of an app picker dialog: each app's icon and label, in the order given. mode tells which
 * widget asked (0 clock, 1 shortcut, 2 app icons).
 */
public final class AppListAdapter extends BaseAdapter {
    public final int mode;
    public final Context context;
    public final ArrayList<Drawable> icons;
    public final ArrayList<String> labels;

    public AppListAdapter(int mode, Context context, ArrayList<Drawable> icons, ArrayList<String> labels) {
        this.mode = mode;
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        return labels.size();
    }

    @Override
    public final Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the lists change.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the app_pick_item layout, so only its icon and label are
        // refilled; inflating with attachToRoot false leaves adding the row to the list.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_pick_item, parent, false);
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(icons.get(position));
        ((TextView) row.findViewById(R.id.app_label)).setText(labels.get(position));
        return row;
    }
}
