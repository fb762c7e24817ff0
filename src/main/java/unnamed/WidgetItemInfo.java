package unnamed;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherAppWidgetProviderInfo;

/**
 * A widget picked in the widget list and dragged to the desktop, with the widget view bound
 * during the drag when the provider allows it.
 */
public final class WidgetItemInfo extends PendingAddItemInfo {
    public final AppWidgetProviderInfo providerInfo;
    public final ComponentName provider;
    public final int cellWidth;
    public final int cellHeight;
    public AppWidgetHostView boundWidget;
    public AppWidgetHostView hostView;
    public Bundle bindOptions;
    public Bundle options;

    public WidgetItemInfo(Launcher launcher, LauncherAppWidgetProviderInfo info) {
        itemType = info.isCustomWidget ? 5 : 4;
        providerInfo = info;
        provider = info.provider;
        componentName = info.provider;
        spanX = cellWidth = info.spanX;
        spanY = cellHeight = info.spanY;
        minSpanX = info.minSpanX;
        minSpanY = info.minSpanY;
        if (!info.isCustomWidget) {
            user = AnalyticsTracker.fromProfile(info.getProfile());
        }
    }
}
