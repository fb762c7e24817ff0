/*
 * Launcher model entry for a placed app widget. It records the widget id, provider, spans and the
 * view showing the widget, picks item type 4 or 5 from the provider, and writes itself into
 * database values. When bound, it resizes its view to the cell span: bindToLauncher prefers
 * hostView for type 4 and otherwise uses pendingView.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.LauncherViewUtils;
import com.norsalix.launcher.LauncherWidgetUtils;

public final class LauncherAppWidgetInfo extends ItemInfo {

    public int appWidgetId;
    public ComponentName provider;
    public int spanX;
    public int spanY;

    public boolean bound;

    public AppWidgetHostView hostView;
    public View pendingView;

    public String label;
    public boolean restored;

    /**
     * Takes the item type as given, starts all spans at -1, and leaves provider null.
     */
    public LauncherAppWidgetInfo(final int appWidgetId, final int itemType) {
        spanX = -1;
        spanY = -1;
        hostView = null;
        pendingView = null;
        label = "";
        restored = false;
        this.itemType = itemType;
        this.appWidgetId = appWidgetId;
        cellSpanX = -1;
        cellSpanY = -1;
    }

    public LauncherAppWidgetInfo(final ComponentName provider, final int appWidgetId) {
        this.appWidgetId = -1;
        spanX = -1;
        spanY = -1;
        hostView = null;
        pendingView = null;
        label = "";
        restored = false;
        // Type 5 is chosen when appWidgetId is 5, or when the provider's package equals the fixed
        // name checked here and its class is none of the three listed battery widgets. Anything
        // else gets type 4, including a null provider with any other id. For example, a provider
        // from another package with id 12 becomes type 4.
        if (appWidgetId == 5 || (provider != null && TextUtils.equals("com.norsalix.launcher.cool", provider.getPackageName()) && !TextUtils.equals(provider.getClassName(), "com.dalnorio.lib.battery.CapsuleBatteryWidget") && !TextUtils.equals(provider.getClassName(), "com.dalnorio.lib.battery.HeartBatteryWidget") && !TextUtils.equals(provider.getClassName(), "com.dalnorio.lib.battery.SimpleCircleBatteryWidget"))) {
            itemType = 5;
        } else {
            itemType = 4;
        }
        this.appWidgetId = appWidgetId;
        this.provider = provider;
        cellSpanX = -1;
        cellSpanY = -1;
        // Only this constructor records an owner, taken from AnalyticsTracker.current().
        owner = AnalyticsTracker.current();
    }

    @Override
    public void addToContentValues(final ContentValues contentValues) {
        super.addToContentValues(contentValues);
        contentValues.put("appWidgetId", this.appWidgetId);
        // Only type 4 stores the provider, flattened to a string, so such items need a non-null
        // provider or flattenToString throws.
        if (itemType == 4) {
            contentValues.put("appWidgetProvider", this.provider.flattenToString());
        }
    }

    @Override
    public void clearViews() {
        // With both references dropped, bindToLauncher returns without doing anything until one of
        // them is set again.
        hostView = null;
        pendingView = null;
    }

    public void bindToLauncher(final Launcher launcher) {
        if (itemType == 4) {
            final AppWidgetHostView hostView = this.hostView;
            // A type 4 item with a host view is resized and marked bound without touching
            // pendingView.
            if (hostView != null) {
                LauncherWidgetUtils.resizeWidget(cellSpanX, cellSpanY, hostView, launcher);
                bound = true;
                return;
            }
        }
        final View pendingView = this.pendingView;
        // With no view to resize, bound keeps its previous value.
        if (pendingView == null) {
            return;
        }
        // pendingView must be a LauncherKKWidgetHostView here, or the cast throws.
        LauncherViewUtils.resizeWidget((LauncherKKWidgetHostView) pendingView, launcher, cellSpanX, cellSpanY);
        bound = true;
    }

    @Override
    public String toString() {
        return "AppWidget(id=" + Integer.toString(this.appWidgetId) + ")";
    }
}
