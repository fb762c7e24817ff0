package unnamed;

import android.content.ComponentName;

/**
 * An item picked in the widget or shortcut list that is not on the desktop yet.
 */
public class PendingAddItemInfo extends ItemInfo implements WidgetEntry {
    public ComponentName componentName;
}
