/*
 * Describes one of two built-in widgets to the picker. Type 1 gets the calendar label and preview,
 * and any other type gets the battery panel's. Spans are read from info, which must be assigned
 * before they are asked for, and resizing is off.
 */
package unnamed;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

/**
 * A built-in widget of the picker whose spans come from the info it is given. Type 1 is the
 * calendar widget, type 0 the battery, RAM and storage panel (BlurBatteryRamStorageWeatherView).
 */
public final class BuiltInWidgetInfo implements CustomAppWidget {
    public final int type;
    public LauncherAppWidgetInfo info;

    public BuiltInWidgetInfo(int type) {
        this.type = type;
    }

    @Override
    public LauncherAppWidgetInfo getInfo() {
        return info;
    }

    @Override
    public String getLabel() {
        // Every type other than 1, not only 0, gets the battery, RAM and storage label.
        return LauncherApplication.instance.getResources().getString(type == 1 ? R.string.kk_calendar_widget : R.string.widget_battery_ram_storage);
    }

    @Override
    public int getIcon() {
        // The picker icon reuses the preview drawable.
        return getPreviewImage();
    }

    @Override
    public int getPreviewImage() {
        return type == 1 ? R.drawable.widget_preview_calendar : R.drawable.widget_preview_widget_box;
    }

    @Override
    public int getMinSpanX() {
        // info starts null, so any span getter throws a NullPointerException if called before info
        // is assigned.
        return info.minSpanX;
    }

    @Override
    public int getMinSpanY() {
        return info.minSpanY;
    }

    @Override
    public int getSpanX() {
        // The default span is the info's maximum span, not its minimum.
        return info.maxSpanX;
    }

    @Override
    public int getSpanY() {
        return info.maxSpanY;
    }

    @Override
    public int getResizeMode() {
        // Zero means no resize mode, so the widget cannot be resized.
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.default_widget_layout;
    }
}
