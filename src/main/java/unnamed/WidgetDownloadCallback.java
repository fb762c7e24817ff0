/*
 * Download callback that ignores progress and errors and calls task.invoke() in onComplete, so on
 * error nothing is applied.
 */
package unnamed;

import com.lib.request.Request;

/**
 * Applies the widget once its download is complete.
 */
public final class WidgetDownloadCallback implements Request.DownloadCallback {
    public final WidgetApplyTask task;

    public WidgetDownloadCallback(WidgetApplyTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(long received, long total) {
    }

    @Override
    public final void onComplete() {
        task.invoke();
    }

    @Override
    public final void onError() {
    }
}
