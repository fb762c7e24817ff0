/*
 * List adapter that turns DropDownEntry objects into drop-down menu rows, each with a title and an
 * optional leading icon. getCount, getItem and getItemId read the shared items list. getView fills
 * a recycled or newly inflated row from getItem and from the theme mode read through ThemeHelper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Adapter over a list of DropDownEntry entries. A null list counts as empty, but getItem and getView
 * still index into it, so positions must be in range.
 */
public final class DropDownAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final Context context;
    public final ArrayList items;

    public DropDownAdapter(Context context, ArrayList menuItems) {
        this.inflater = LayoutInflater.from(context);
        this.items = menuItems;
        this.context = context;
    }

    @Override
    public final int getCount() {
        ArrayList list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        ArrayList list = this.items;
        return list != null ? list.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        ArrayList list = this.items;
        // Reports the entry's own id field rather than its position.
        return list != null ? ((DropDownEntry) list.get(i)).id : 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates against the parent for layout params but with attachToRoot false, because
            // the list attaches the returned row itself.
            view = this.inflater.inflate(R.layout.drop_down_list_item, viewGroup, false);
        }
        ViewGroup viewGroup2 = (ViewGroup) view;
        DropDownEntry entry = (DropDownEntry) getItem(i);
        TextView textView = (TextView) viewGroup2.findViewById(R.id.title);
        textView.setText(entry.title);
        // The title color changes only when the theme mode string is exactly "dark";
        // TextUtils.equals treats a null mode as not dark.
        if (TextUtils.equals("dark", ThemeHelper.getThemeMode(this.context))) {
            textView.setTextColor(this.context.getResources().getColor(R.color.dark_mode_dialog_title));
        }
        ImageView imageViewIconSign = 
                (ImageView) viewGroup2.findViewById(R.id.iv_sign);
        ImageView imageViewIcon = 
                (ImageView) viewGroup2.findViewById(R.id.iv_prime);
        // The second image is hidden on every row, whatever the entry holds.
        imageViewIcon.setVisibility(View.GONE);

        int iconResId = entry.iconRes;
        // An iconRes of 0 means no icon, since 0 is never a valid resource id; the sign image is
        // then hidden so a recycled row doesn't keep an old icon.
        if (iconResId != 0) {
        imageViewIconSign.setImageResource(iconResId);
        imageViewIconSign.setVisibility(View.VISIBLE);
        } else {
            imageViewIconSign.setVisibility(View.GONE);
        }

        return viewGroup2;
    }
}
