/*
 * Runnable that runs deferred work against an AppsCustomizeTabHost. Kind 0 requests a layout of
 * the tab widget and makes the tabs container fully opaque. Any other kind rebuilds the content
 * pane's pages from its current allApps list.
 */
package unnamed;

import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.AppsCustomizeTabHost;

import java.util.ArrayList;

public final class DeferredTask implements Runnable {

    // 标识
    public final int kind;

    public final AppsCustomizeTabHost host;

    public DeferredTask(AppsCustomizeTabHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                host.tabWidget.requestLayout();
                host.tabsContainer.setAlpha(1f);
                break;

            default:
                AppsCustomizePagedView contentPane = host.contentPane;
                // Without a content pane the task does nothing.
                if (contentPane != null) {
                    try {
                        ArrayList allApps = contentPane.allApps;
                        contentPane.populatePages(contentPane.columnCount, allApps, true);
                    } catch (final Exception e) {
                        // Any failure while populating leaves the pages as they were and only
                        // resets extraItems to an empty list.
                        contentPane.extraItems = new ArrayList<>();
                    }
                }
                break;
        }
    }

}
