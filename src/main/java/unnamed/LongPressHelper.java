package unnamed;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Performs the view's long click once the touch has been held for the long-press timeout,
 * unless it is cancelled first.
 */
public final class LongPressHelper {
    public final View view;
    public boolean hasPerformedLongPress;
    private Runnable pendingCheck;

    public LongPressHelper(View view) {
        this.view = view;
    }

    public void postCheckForLongPress() {
        hasPerformedLongPress = false;
        if (pendingCheck == null) {
            pendingCheck = () -> {
                if (view.getParent() != null && view.hasWindowFocus() && !hasPerformedLongPress) {
                    if (view.performLongClick()) {
                        view.setPressed(false);
                        hasPerformedLongPress = true;
                    }
                }
            };
        }
        view.postDelayed(pendingCheck, ViewConfiguration.getLongPressTimeout());
    }

    public void postCheck() {
        postCheckForLongPress();
    }

    public void cancelLongPress() {
        hasPerformedLongPress = false;
        if (pendingCheck != null) {
            view.removeCallbacks(pendingCheck);
        }
    }

    public void cancel() {
        cancelLongPress();
    }
}
