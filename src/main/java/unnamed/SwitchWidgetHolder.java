package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view of one switch widget; "com.norsalix.switchwidget.ACTION_SWITCH_WIDGET_UPDATE" with its
 * WidgetId redraws the switches it shows.
 */
public final class SwitchWidgetHolder extends FrameLayout {
    public int widgetId;

    public SwitchWidgetHolder(Context context) {
        super(context);
    }

    public final void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.refreshDrawableState();
            child.invalidate();
        }
        requestLayout();
    }
}
