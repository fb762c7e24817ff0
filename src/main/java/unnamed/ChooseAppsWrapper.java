/*
 * Holder carrying one mutable reference to a name TextView.
 */
package unnamed;

import android.widget.TextView;

public final class ChooseAppsWrapper {
    public TextView nameView;
}
