package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * Host view of one widget on the desktop or in the desktop preview.
 */
public class ShortcutIconState extends AppWidgetHostView {

    public ShortcutIconState(Context context) {
        super(context);
    }

    /** Lays the widget out and draws it again. */
    public static void refresh(ShortcutIconState host) {
        host.requestLayout();
        host.invalidate();
    }
}
