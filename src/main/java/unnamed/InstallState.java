package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norsalix.launcher.Launcher;
import com.norsalix.kkwidget.NiceClockWidgetView;
import com.norsalix.kkwidget.NiceWeatherWidgetView;
import com.norsalix.kkwidget.SamsungWeatherClockView;
import com.norsalix.kkwidget.TextClockView;
import com.norsalix.kkwidget.clock.ClockView;
import com.norsalix.kkwidget.freestyle.FreeStyleWrapView;
import com.norsalix.launcher.LauncherAppWidgetProviderInfo;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.BlurBatteryRamStorageWeatherView;
import com.norsalix.launcher.widget.ComposeWidgetWrapView;
import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.SmileQuoteView;
import com.norsalix.launcher.widget.VivoWeatherClockView;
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
                View view = ownView(customWidgetId, appWidgetId, context);
                if (view instanceof LauncherKKWidgetHostView) {
                    ((LauncherKKWidgetHostView) view).setAppWidget(appWidgetId);
                    return view;
                }
                // Other views are held by a host view, as the desktop takes them.
                WidgetHolder host = new WidgetHolder(context, widget);
                if (view == null) {
                    LayoutInflater.from(context).inflate(widget.getWidgetLayout(), host, true);
                } else {
                    host.addView(view);
                }
                // The view shows the widget with this id: its stored settings are read under it.
                host.setAppWidget(appWidgetId);
                return host;
            }
        }
        return null;
    }

    /** The host view that holds a launcher widget's view which is no host view itself. */
    public static final class WidgetHolder extends LauncherKKWidgetHostView {
        private final CustomAppWidget widget;

        WidgetHolder(Context context, CustomAppWidget widget) {
            super(context);
            this.widget = widget;
        }

        @Override
        public String getTitle() {
            return widget.getLabel();
        }

        @Override
        public void setAppWidget(int widgetId) {
            InstallState.setAppWidget(getChildAt(0), widgetId);
        }
    }

    private static void setAppWidget(View view, int widgetId) {
        if (view instanceof BaseWidgetView) {
            ((BaseWidgetView) view).setAppWidget(widgetId);
        } else if (view instanceof BlurWidgetView) {
            ((BlurWidgetView) view).setAppWidget(widgetId);
        }
    }

    /**
     * The view that the launcher's own widget of the given type draws for the widget with id
     * widgetId; null for those whose layout (getWidgetLayout) names their view.
     */
    private static View ownView(int type, int widgetId, Context context) {
        switch (type) {
            case 8081:
                return searchBar(context);
            case 8083:
                return new WeatherHost(context, widgetId);
            case 8087:
                return new FrameConstants(context, widgetId);
            case 8088:
                return new SwitchWidgetHolder(context, widgetId);
            case 8090:
                return new ClockView(context);
            case 8091: {
                FreeStyleWrapView wrap = new FreeStyleWrapView(context, null);
                wrap.addView(new FreeStyleView(context, widgetId));
                return wrap;
            }
            case 8093:
                return new TextClockView(context, null);
            case 8095:
                return new SamsungWeatherClockView(context, null);
            case 8099:
            case 8100:
            case 8101:
                return new FlipWidgetView(context, widgetId, type - 8099);
            case 8102:
                return new NiceClockWidgetView(context, null);
            case 8103:
                return new NiceWeatherWidgetView(context, null);
            case 8104:
                return new VivoWeatherClockView(context, widgetId);
            case 8105:
                return new ComposeWidgetWrapView(context, widgetId);
            case 8106:
                return new SmileQuoteView(context);
            case 8107:
                return new BlurBatteryRamStorageWeatherView(context, widgetId);
            default:
                return null;
        }
    }

    /** The search widget: a bar in the search bar's style and colour; SearchClickListener opens the search screen. */
    private static View searchBar(Context context) {
        TextView bar = new TextView(context);
        bar.setBackground(new RoundedSearchDrawable(context, DeviceUtils.getSearchBarBackground(context),
                DeviceUtils.getSearchBarColor(context), 0));
        bar.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.search_logo_0, 0, 0, 0);
        bar.setHint(R.string.search_widget_hint);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, 0, padding, 0);
        bar.setOnClickListener(v -> new SearchClickListener(Launcher.getLauncher(v.getContext()), 1).onRippleClick(null));
        FrameLayout frame = new FrameLayout(context);
        frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, padding * 3, Gravity.CENTER_VERTICAL));
        return frame;
    }

    public View createView(int customWidgetId, int appWidgetId, Context context) {
        return createWidgetView(customWidgetId, appWidgetId, context);
    }
}
