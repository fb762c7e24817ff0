/*
 * An ItemInfo with one public, mutable ComponentName field added.
 */
package unnamed;

import android.content.ComponentName;

public class PendingAddInfo extends ItemInfo {
    public ComponentName componentName;
}
