/*
 * Prepares a widget picked from a WidgetCell for binding and cleans up after it. The constructor
 * takes the item info from the cell's tag. onBind computes size options for providers that are
 * absent or not configured, and either stores them on the item or posts a binding runnable on this
 * object's handler. onRemoved unregisters from the drag controller, cancels pending runnables and
 * frees allocated widget ids and the host view.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherAppWidgetProviderInfo;
import com.norsalix.launcher.LauncherWidgetUtils;
import com.norsalix.launcher.widget.WidgetCell;

public final class WidgetBindingTask implements WidgetBindCallback {
    public final Launcher launcher;
    public LauncherAppWidgetProviderInfo providerInfo;
    public MultiTaskRunnable pendingRunnable = null;
    /**
     * -1 means no widget id is held, so onRemoved skips deleting one.
     */
    public int appWidgetId = -1;
    public RetryRunnable retryRunnable = null;
    public final WidgetCell widgetCell;
    /**
     * Created on the constructing thread, so posted runnables run on that thread's Looper.
     */
    public final Handler handler = new Handler();
    public final WidgetItemInfo itemInfo;

    public WidgetBindingTask(Launcher launcher2, WidgetCell widgetCell2) {
        this.launcher = launcher2;
        this.widgetCell = widgetCell2;
        // A tag that is already a WidgetItemInfo is reused; otherwise the tag is cast to
        // WidgetTag, whose info builds a new WidgetItemInfo.
        if (widgetCell2.getTag() instanceof WidgetItemInfo) {
            this.itemInfo = (WidgetItemInfo) widgetCell2.getTag();
        } else {
            this.itemInfo = new WidgetItemInfo(launcher2, ((WidgetTag) widgetCell2.getTag()).info);
        }
    }

    @Override
    public final void onBind(ItemRequest request, Object extra) {
        WidgetItemInfo itemInfo2 = this.itemInfo;
        if (itemInfo2.providerInfo instanceof LauncherAppWidgetProviderInfo) {
            this.providerInfo = (LauncherAppWidgetProviderInfo) itemInfo2.providerInfo;
        }
        LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo = this.providerInfo;
        if (launcherAppWidgetProviderInfo == null || !launcherAppWidgetProviderInfo.configured) {
            Rect rect = new Rect();
            WidgetItemInfo widgetItemInfo = this.itemInfo;
            LauncherWidgetUtils.computeRect(this.launcher, widgetItemInfo.cellWidth, widgetItemInfo.cellHeight, rect);
            Rect defaultPaddingForWidget = AppWidgetHostView.getDefaultPaddingForWidget(this.launcher, widgetItemInfo.componentName, null);
            float density = this.launcher.getResources().getDisplayMetrics().density;
            // Default widget padding is converted from pixels to dp by dividing by density, so 16
            // px left plus right at density 2 gives 8.
            int paddingWidth = (int) (((float) (defaultPaddingForWidget.left + defaultPaddingForWidget.right)) / density);
            int paddingHeight = (int) (((float) (defaultPaddingForWidget.top + defaultPaddingForWidget.bottom)) / density);
            Bundle bundle = new Bundle();
            // computeRect fills the rect so that left and top carry minimum width and height and
            // right and bottom carry maximum width and height, each reduced by the padding.
            bundle.putInt("appWidgetMinWidth", rect.left - paddingWidth);
            bundle.putInt("appWidgetMinHeight", rect.top - paddingHeight);
            bundle.putInt("appWidgetMaxWidth", rect.right - paddingWidth);
            bundle.putInt("appWidgetMaxHeight", rect.bottom - paddingHeight);
            // When the provider has a configure component the options are only stored on the item;
            // no runnable is posted and no retry is prepared.
            if (this.itemInfo.providerInfo.configure != null) {
                this.itemInfo.options = bundle;
                return;
            }
            // Both runnables are kept in fields so that onRemoved can cancel them.
            this.pendingRunnable = new MultiTaskRunnable(20, this, bundle);
            this.retryRunnable = new RetryRunnable(this);
            this.handler.post(this.pendingRunnable);
        }
    }

    @Override
    public final void onRemoved() {
        this.launcher.dragController2.listeners.remove(this);
        this.handler.removeCallbacks(this.pendingRunnable);
        this.handler.removeCallbacks(this.retryRunnable);
        if (this.appWidgetId != -1) {
            this.launcher.appWidgetHost.deleteAppWidgetId(this.appWidgetId);
            this.appWidgetId = -1;
        }
        WidgetItemInfo widgetItemInfo = this.itemInfo;
        if (widgetItemInfo.hostView != null) {
            this.launcher.dragLayer.removeView(widgetItemInfo.hostView);
            this.launcher.appWidgetHost.deleteAppWidgetId(widgetItemInfo.hostView.getAppWidgetId());
            widgetItemInfo.hostView = null;
        }
    }
}
