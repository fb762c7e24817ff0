package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import com.norsalix.launcher.LauncherAppWidgetProviderInfo;
import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.widget.CustomAppWidget;

/**
 * Sizes the launcher's own widgets are set up with, and the views of those widgets.
 */
public class InstallState {
    public static final Point boostMinSpan = new Point(1, 1);
    public static final Point clockMinSpan = new Point(3, 1);
    public static final Point weatherMinSpan = new Point(3, 1);
    /** Pixel sizes of a 4x1 weather widget and a 2x2 analog clock on the current grid. */
    public static final Point weatherCellSize = new Point();
    public static final Point analogCellSize = new Point();

    /**
     * The view of the launcher's own widget with the given id, or null when no such widget
     * exists.
     */
    public View createWidgetView(int customWidgetId, int appWidgetId, Context context) {
        WidgetList widgetList = AppComponent.getInstance(context).model.widgetList;
        if (widgetList == null || widgetList.widgets.isEmpty()) {
            widgetList = new WidgetList(context, AppComponent.getInstance(context).iconCache).buildDefaultList(context);
        }
        for (Object entry : widgetList.widgets) {
            LauncherAppWidgetProviderInfo providerInfo = ((AppListItem) entry).widgetInfo;
            if (providerInfo == null || !providerInfo.isCustomWidget) {
                continue;
            }
            CustomAppWidget widget = providerInfo.customWidget;
            if (widget.getInfo() != null && widget.getInfo().appWidgetId == customWidgetId) {
                LauncherKKWidgetHostView host = new LauncherKKWidgetHostView(context) {
                    @Override
                    public String getTitle() {
                        return widget.getLabel();
                    }
                };
                LayoutInflater.from(context).inflate(widget.getWidgetLayout(), host, true);
                return host;
            }
        }
        return null;
    }

    public View createView(int customWidgetId, int appWidgetId, Context context) {
        return createWidgetView(customWidgetId, appWidgetId, context);
    }
}
