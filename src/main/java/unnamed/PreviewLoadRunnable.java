/*
 * Schedules preview loading for one page of an EditModePagedView. run first records the preview
 * size and cell layout into the paged view's previewSettings, then prunes and re-prioritizes the
 * shared previewTasks list. It then starts a PreviewLoaderTask for pageIndex with a LoadRequest
 * carrying the page's widgets and apps, adds the task to previewTasks and clears the cell layout's
 * layout listener.
 */
package unnamed;

import android.os.AsyncTask;

import com.norsalix.launcher.EditModePagedView;
import com.norsalix.launcher.PagedViewCellLayout;
import com.norsalix.launcher.PagedViewWidget;

import java.util.ArrayList;
import java.util.Iterator;

public final class PreviewLoadRunnable implements Runnable {
    public final EditModePagedView pagedView;
    public final int defaultWidth;
    public final int defaultHeight;
    public final CellLayoutView cellLayout;
    public final int pageIndex;
    public final ArrayList widgets;
    public final ArrayList apps;

        @Override
        public final void run() {
            int previewWidth;
            int previewHeight;

            int width = this.defaultWidth;
            int height = this.defaultHeight;
            // When the page already has a child, the first child's preview size is used, which
            // requires that child to be a PagedViewWidget; an empty layout falls back to the width
            // and height passed to the constructor.
            if (this.cellLayout.getChildCount() > 0) {
                int[] previewSize = ((PagedViewWidget) this.cellLayout.getChildAt(0)).getPreviewSize();
                previewWidth = previewSize[0];
                previewHeight = previewSize[1];
            } else {
                previewWidth = width;
                previewHeight = height;
            }

            // 从 EditModePagedView 获取所需数据
            PagedViewCellLayout cellLayout = this.pagedView.cellLayout;
            // 将数据设置到 PreviewSettings 中
            this.pagedView.previewSettings.previewWidth = previewWidth;
            this.pagedView.previewSettings.previewHeight = previewHeight;
            this.pagedView.previewSettings.cellLayout = cellLayout;

            // 检查现有任务优先级
            Iterator iterator = this.pagedView.previewTasks.iterator();
            // Removal goes through the iterator so the list can shrink while it is walked;
            // cancel(false) lets a task that is already running finish instead of interrupting it.
            while (iterator.hasNext()) {
                PreviewLoaderTask task = (PreviewLoaderTask) iterator.next();

                // 不在当前可见页面范围内的任务被取消并移除
                if (task.page < this.pagedView.getMinPage(this.pagedView.currentPage) || task.page > this.pagedView.getMaxPage(this.pagedView.currentPage)) {
                    task.cancel(false);
                    iterator.remove();
                    continue;
                }
                // Surviving tasks get priority 19 when their page holds widgets and 1 otherwise.
                task.priority = this.pagedView.countWidgetsOnPage(task.page) > 0 ? 19 : 1;
            }

            // 创建新任务
            OnWidgetPreviewLoadedWrapper onLoaded = new OnWidgetPreviewLoadedWrapper(this.pagedView, Math.max(0, this.pagedView.countWidgetsOnPage(this.pageIndex) * 200));
            ObfuscatedTargetHolder clickHandler = new ObfuscatedTargetHolder(this.pagedView, 23);
            int index = this.pageIndex;
            ArrayList widgets = this.widgets;
            ArrayList apps = this.apps;

            // 创建任务请求和预览加载任务
            LoadRequest request = new LoadRequest();
            request.index = index;
            request.widgets = widgets;
            request.apps = apps;
            request.results = new ArrayList<>();
            request.material = onLoaded;
            request.click = clickHandler;

            final PreviewLoaderTask previewLoaderTask = new PreviewLoaderTask();
            previewLoaderTask.page = this.pageIndex;
            previewLoaderTask.priority = 0;
            previewLoaderTask.priority = this.pagedView.countWidgetsOnPage(this.pageIndex) > 0 ? 19 : 1;
            // Tasks run on the shared thread pool, so several pages can load at once; the task
            // joins previewTasks after it starts, so later runs can prune it.
            previewLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
            this.pagedView.previewTasks.add(previewLoaderTask);

            this.cellLayout.setOnLayoutListener(null);
        }


    public PreviewLoadRunnable(EditModePagedView pagedView, int width, int height, CellLayoutView layoutView, boolean shouldStop, int index,
                               ArrayList widgets, ArrayList apps) {
        this.pagedView = pagedView;
        this.defaultWidth = width;
        this.defaultHeight = height;
        this.cellLayout = layoutView;
        this.pageIndex = index;
        this.widgets = widgets;
        this.apps = apps;
    }
}
