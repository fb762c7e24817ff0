/*
 * Describes one of the launcher's built-in widgets by its style: label, preview, icon and layout
 * come from one of two resource sets, and the spans come from the attached LauncherAppWidgetInfo.
 * itemType 5 is the value DatabaseHelper stores for custom widgets.
 */
package unnamed;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.CustomAppWidget;

/**
 * One of the launcher's own desktop widgets: style 1 is the weather clock, style 0 the quote card.
 * As a list entry it describes the widget.
 */
public final class CustomWidgetInfo extends ItemInfo implements CustomAppWidget {
    public final int style;
    /**
     * Must be set before any span method is called, since each of them reads minSpanX or minSpanY
     * from it.
     */
    public LauncherAppWidgetInfo info;

    public CustomWidgetInfo(int style) {
        this.style = style;
        itemType = 5;
    }

    @Override
    public int getSpanX() {
        // The current span equals the minimum span, so the widget is always placed at its smallest
        // size.
        return info.minSpanX;
    }

    @Override
    public int getSpanY() {
        return info.minSpanY;
    }

    @Override
    public int getMinSpanX() {
        return info.minSpanX;
    }

    @Override
    public int getMinSpanY() {
        return info.minSpanY;
    }

    @Override
    public String getLabel() {
        return LauncherApplication.instance.getResources().getString(
                style == 1 ? R.string.vivo_weather_clock_widget : R.string.smile_quote_widget);
    }

    @Override
    public int getIcon() {
        // The icon is the preview drawable itself.
        return getPreviewImage();
    }

    @Override
    public int getPreviewImage() {
        // Any style other than 1 falls to the quote card resources.
        return style == 1 ? R.drawable.widget_preview_vivo_weather_clock : R.drawable.widget_preview_smile_quote;
    }

    @Override
    public int getWidgetLayout() {
        return style == 1 ? R.layout.vivo_weather_clock_widget : R.layout.smile_quote_widget;
    }

    @Override
    public int getResizeMode() {
        // 0 allows no resize direction, the same value as AppWidgetProviderInfo.RESIZE_NONE.
        return 0;
    }

    @Override
    public LauncherAppWidgetInfo getInfo() {
        return info;
    }
}
