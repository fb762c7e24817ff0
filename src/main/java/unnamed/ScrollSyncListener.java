/*
 * Scroll listener that keeps a blur background aligned with its view's position on screen. On each
 * scroll change it reads the view's screen Y; only when that differs from the last value seen does
 * it store it, write it into the blur drawable's offsetY and invalidate the drawable. Action 0
 * drives a BlurConstraintLayout, and any other action a BlurView.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.midelor.blur.util.BlurConstraintLayout;
import com.midelor.blur.util.BlurView;

public final class ScrollSyncListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int action;
    public final View view;

    public ScrollSyncListener(int i, View view) {
        this.action = i;
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        int i = this.action;
        View view = this.view;
        switch (i) {
            case 0:
                BlurConstraintLayout blurLayout = (BlurConstraintLayout) view;
                // With no blur drawable nothing is measured, and an unchanged Y skips the redraw.
                if (blurLayout.blurDrawable != null) {
                    int[] location = blurLayout.location;
                    blurLayout.getLocationOnScreen(location);
                    int y = location[1];
                    if (y != blurLayout.lastOffsetY) {
                        blurLayout.lastOffsetY = y;
                        BlurBackgroundDrawable drawable = blurLayout.blurDrawable;
                        drawable.offsetY = y;
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            default:
                BlurView blurView = (BlurView) view;
                if (blurView.blurDrawable != null) {
                    int[] location = blurView.location;
                    blurView.getLocationOnScreen(location);
                    int y = location[1];
                    // Only the BlurView path wraps a negative Y by the display height, also
                    // writing the result back into the location array. For example, -200 on a
                    // 2400-pixel-tall display becomes 2200.
                    if (y < 0) {
                        location[1] = blurView.getResources().getDisplayMetrics().heightPixels + y;
                    }
                    float offsetY = location[1];
                    if (offsetY != blurView.lastOffsetY) {
                        blurView.lastOffsetY = offsetY;
                        BlurBackgroundDrawable drawable = blurView.blurDrawable;
                        drawable.offsetY = offsetY;
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
