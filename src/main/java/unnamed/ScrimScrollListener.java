package unnamed;

import android.view.ViewTreeObserver;

import com.norsalix.launcher.ScrimView;

/**
 * Redraws the scrim whenever something in its window scrolls, so its blur follows what is behind.
 */
public final class ScrimScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ScrimView scrimView;

    public ScrimScrollListener(ScrimView scrimView) {
        this.scrimView = scrimView;
    }

    @Override
    public void onScrollChanged() {
        scrimView.invalidate();
    }
}
