/*
 * Runs a widget update on the ShortcutIconState it holds. Type 0 replaces the widget's content
 * with RemoteViews built from the provider's package name and layout id 0, and any other type
 * calls the static ShortcutIconState.refresh on the same host.
 */
package unnamed;

import android.widget.RemoteViews;

public final class WidgetUpdateRunnable implements Runnable {

    public final int type;

    /**
     * Host read in run(). For type 0, a null result from getAppWidgetInfo() would throw
     * NullPointerException.
     */
    public final ShortcutIconState target;

    public WidgetUpdateRunnable(ShortcutIconState shortcutIconState, int type) {
        this.type = type;
        this.target = shortcutIconState;
    }

    @Override
    public final void run() {
        int type = this.type;
        ShortcutIconState host = this.target;
        switch (type) {
            case 0:
                // Applies empty RemoteViews (layout id 0) from the provider's package
                RemoteViews fakeView = new RemoteViews(host.getAppWidgetInfo().provider.getPackageName(), 0);
                host.updateAppWidget(fakeView);
                return;
            default:
                ShortcutIconState.refresh(host);
                return;
        }
    }
}
