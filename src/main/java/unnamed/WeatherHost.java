package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.norsalix.launcher.LauncherKKWidgetHostView;

/**
 * Desktop weather widget (type 8094). It holds the clock/weather view that WeatherWidgetLoader
 * builds for the widget's stored background or theme; that loader's follow-up tasks show it.
 */
public class WeatherHost extends LauncherKKWidgetHostView {
    public final int widgetId;
    public FrameLayout weatherView;

    public WeatherHost(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        refreshBackground();
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Rebuilds the weather view for the background stored for this widget, off the main thread.
     */
    public void refreshBackground() {
        Context context = getContext();
        new Thread(new WeatherWidgetLoader(this, WidgetPrefs.getWidgetBg(widgetId, context), context, -1, 0)).start();
    }
}
