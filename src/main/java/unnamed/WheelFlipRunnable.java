package unnamed;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import com.norsalix.launcher.cool.R;

/**
 * One frame of the wheel's flip: the flipper shows child frame × step and only that change is
 * sent to the widget.
 */
public final class WheelFlipRunnable implements Runnable {
    private final RemoteViews views;
    private final int frame;
    private final AppWidgetManager appWidgetManager;
    private final int appWidgetId;
    private final int step;

    public WheelFlipRunnable(RemoteViews views, int frame, AppWidgetManager appWidgetManager, int appWidgetId, int step) {
        this.views = views;
        this.frame = frame;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.step = step;
    }

    @Override
    public void run() {
        views.setDisplayedChild(R.id.view_flipper, frame * step);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }
}
