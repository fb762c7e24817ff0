/*
 * Runnable over a stored list, chosen by mode. Mode 0 runs each element as a Runnable, mode 1
 * passes the list to ListDispatcher.dispatch with 4, and any other mode makes each AddImageView
 * draw its add state and redraw.
 */
package unnamed;

import com.dalnorio.lib.framewidget.AddImageView;

import java.util.ArrayList;

public final class ItemsRunnable implements Runnable {
    public final ArrayList mViews;
    public final int mode;

    public ItemsRunnable(ArrayList arrayList, int i) {
        this.mode = i;
        this.mViews = arrayList;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                for (int i = 0; i < this.mViews.size(); i++) {
                    // Each element is guarded on its own, so a throwing element, or one that is
                    // not a Runnable, is printed and the rest still run.
                    try {
                        ((Runnable) this.mViews.get(i)).run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                ListDispatcher.dispatch(this.mViews, 4);
                return;
            default:
                for (int i = 0; i < this.mViews.size(); i++) {
                    ((AddImageView) this.mViews.get(i)).setDrawAdd(true);
                    ((AddImageView) this.mViews.get(i)).invalidate();
                }
                return;
        }
    }
}
