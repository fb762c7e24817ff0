/*
 * Holder for one row's title and subtitle views, their container layout, and the row's index.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class FeedbackMessageHolder {
    public TextView title;
    public TextView subtitle;
    public LinearLayout container;

    public int index;

}
