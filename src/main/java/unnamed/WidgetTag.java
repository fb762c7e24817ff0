package unnamed;

import com.norsalix.launcher.LauncherAppWidgetProviderInfo;

/**
 * One of the launcher's own widgets picked in the widget list, waiting to be placed.
 */
public final class WidgetTag extends PendingAddItemInfo {
    public LauncherAppWidgetProviderInfo info;
    public LauncherAppWidgetInfo widgetInfo;

    public WidgetTag() {
        itemType = 5;
    }
}
