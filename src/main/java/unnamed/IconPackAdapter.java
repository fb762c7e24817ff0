/*
 * Turns a list of items into TextView rows that each show an icon and a name. When built with an
 * order editor, each row is a centered grid cell with the icon above the name. When built without
 * one, each row is the platform dialog row with the icon at the left. getView picks the name and
 * the icon according to the item's runtime type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsalix.draggablegridviewpager.DraggableGridViewPagerTestActivity;

import java.util.List;

/**
 * Rows of icon and name: the installed icon packs of an icon pack chooser, or the apps of the
 * drawer order editor.
 */
public final class IconPackAdapter extends BaseAdapter {
    private final Context context;
    private final List list;
    private final DraggableGridViewPagerTestActivity orderEditor;

    /**
     * The loader and the mode are not kept. Rows come straight from list, and the null order
     * editor selects the dialog-row layout in getView.
     */
    public IconPackAdapter(IconPackLoader loader, Context context, List list, int mode) {
        this.context = context;
        this.list = list;
        this.orderEditor = null;
    }

    public IconPackAdapter(DraggableGridViewPagerTestActivity context, DraggableGridViewPagerTestActivity orderEditor) {
        this.context = context;
        // Reads the editor's own items list, not a copy of it.
        this.list = orderEditor.items;
        this.orderEditor = orderEditor;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = list.get(position);
        CharSequence name;
        Drawable icon;
        if (item instanceof AppInfo2) {
            AppInfo2 app = (AppInfo2) item;
            name = app.title;
            // An app without a bitmap falls back to the editor's background drawable.
            icon = app.iconBitmap != null ? new BitmapDrawable(context.getResources(), app.iconBitmap) : orderEditor.background;
        } else if (item instanceof IconPackEntry) {
            name = ((IconPackEntry) item).appName;
            icon = ((IconPackEntry) item).icon;
        } else {
            name = ((IconPackEntry2) item).appName;
            icon = ((IconPackEntry2) item).icon;
        }
        TextView view;
        if (orderEditor != null) {
            view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(android.R.layout.select_dialog_item, parent, false);
            view.setCompoundDrawablePadding((int) (16 * context.getResources().getDisplayMetrics().density));
        }
        // 48 dp in pixels, so at density 2.0 this is 96.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        if (icon != null) {
            // The bounds go on a fresh mutated copy, so the drawable held by the item keeps its
            // own bounds.
            icon = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
            // setCompoundDrawables draws each drawable at the bounds already set on it.
            icon.setBounds(0, 0, size, size);
        }
        view.setText(name);
        if (orderEditor != null) {
            view.setCompoundDrawables(null, icon, null, null);
        } else {
            view.setCompoundDrawables(icon, null, null, null);
        }
        return view;
    }
}
