package unnamed;

import com.norsalix.launcher.AppsCustomizePagedView;

/**
 * Work the drawer posts to run after the current layout pass. Type 1 rebuilds the section index
 * used by the ruler once the pages exist.
 */
public final class DeferredRunnable implements Runnable {

    public final AppsCustomizePagedView pagedView;
    public final int type;

    public DeferredRunnable(AppsCustomizePagedView pagedView, int type) {
        this.pagedView = pagedView;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
            default:
                pagedView.invalidatePages();
                break;
        }
    }
}
