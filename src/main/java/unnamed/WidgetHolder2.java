package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * A desktop widget whose view is kept in viewCache under its key; on "workspace_update_immediately"
 * it binds to that view again and redraws it.
 */
public final class WidgetHolder2 {
    public static final HashMap<Object, View> viewCache = new HashMap<>();
    public Object widgetKey;
    public View view;

    public final void bindView(View view) {
        this.view = view;
    }

    public final void refresh(boolean animate) {
        if (view == null) {
            return;
        }
        if (animate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
        view.requestLayout();
        view.invalidate();
    }
}
