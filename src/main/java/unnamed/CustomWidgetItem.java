/*
 * Describes one of two built-in launcher widgets, picked by the type code: 0 selects the blur
 * weather resources and any other value the smile calendar ones. Every getter switches on the same
 * code, the size is fixed at 4 by 2 cells with the same minimum, and resizing is off.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

public final class CustomWidgetItem implements CustomAppWidget {
    /**
     * Built once in the constructor from the type and returned by getInfo.
     */
    public LauncherAppWidgetInfo info;
    // 0 selects the blur weather widget, any other value the smile calendar widget
    public final int type;

    public CustomWidgetItem(int type) {
        this.type = type;
        // The widget's type id, by which a placed one finds its view.
        this.info = new LauncherAppWidgetInfo(type == 0 ? 8097 : 8098, 5);
    }

    @Override
    public LauncherAppWidgetInfo getInfo() {
        return info;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_NONE;
    }

    @Override
    public int getIcon() {
        // Icon and preview resolve to the same drawable for each type.
        switch (type) {
            case 0:
                return R.drawable.widget_preview_blur_weather;
            default:
                return R.drawable.smile_calendar_widget_preview;
        }
    }

    @Override
    public int getPreviewImage() {
        switch (type) {
            case 0:
                return R.drawable.widget_preview_blur_weather;
            default:
                return R.drawable.smile_calendar_widget_preview;
        }
    }

    @Override
    public int getWidgetLayout() {
        switch (type) {
            case 0:
                return R.layout.blur_frame_weather_widget;
            default:
                return R.layout.smile_calendar_weather_widget;
        }
    }

    @Override
    public String getLabel() {
        switch (type) {
            case 0: {
                // Reads the label through the application-wide LauncherApplication.instance, so it
                // follows the current resources on each call.
                String label = LauncherApplication.instance.getResources().getString(R.string.weather_widget_name);
                // getClass() serves only as a null check and throws NullPointerException on a null
                // label.
                label.getClass();
                return label;
            }
            default: {
                String label = LauncherApplication.instance.getResources().getString(R.string.smile_calendar_widget);
                label.getClass();
                return label;
            }
        }
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 2;
    }

    @Override
    public int getMinSpanX() {
        // Minimum spans equal the spans, which together with RESIZE_NONE keep the widget at
        // exactly 4 by 2.
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }
}
