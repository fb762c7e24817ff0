/*
 * Holds a row's root view, two text views and an icon view for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {

    public View rootView;
    public TextView primaryText;
    public TextView secondaryText;
    public ImageView iconView;
}
