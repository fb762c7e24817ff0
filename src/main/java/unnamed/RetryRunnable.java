/*
 * Builds the host view for the task's pending widget id, adds it invisibly to the launcher's drag
 * layer and tags the widget cell with the item. It then sets the id to -1.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.view.View;

public final class RetryRunnable implements Runnable {
    public final WidgetBindingTask task;

    public RetryRunnable(WidgetBindingTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WidgetBindingTask task = this.task;
        // -1 is also what a finished run leaves, so a pending id is consumed at most once.
        if (task.appWidgetId == -1) {
            return;
        }
        AppWidgetHostView hostView = task.launcher.appWidgetHost.createView(task.launcher, task.appWidgetId, task.itemInfo.providerInfo);
        task.itemInfo.hostView = hostView;
        task.appWidgetId = -1;
        hostView.setVisibility(View.INVISIBLE);
        task.launcher.dragLayer.addView(hostView);
        task.widgetCell.setTag(task.itemInfo);
    }
}
