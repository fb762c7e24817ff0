/*
 * Holds the launcher icon view of one app cell.
 */
package unnamed;

import com.norsalix.launcher.BubbleTextView;

public final class AppViewHolder {
    public BubbleTextView icon;
}
