/*
 * Detects a long press on a view by posting a delayed runnable on ACTION_DOWN. The runnable is
 * cancelled on ACTION_UP, on ACTION_CANCEL, or when a move leaves the view's bounds widened by the
 * touch slop. When the stylus feature flag is on, a stylus with its secondary button pressed calls
 * performLongClick at once, on down or on a move inside the bounds. pendingLongPress is the one
 * piece of state both methods share, and it is non-null while a long press is queued.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class LongPressHandler {
    public final TouchTargetView view;
    public final int touchSlop;
    public final TouchTargetView longClickTarget;
    /**
     * Null when nothing is queued; every cancel path removes the callback from the view and then
     * clears this field.
     */
    public OnAnimationRunnable pendingLongPress;

    public LongPressHandler(TouchTargetView targetView, TouchTargetView longClickTarget) {
        this.view = targetView;
        this.longClickTarget = longClickTarget;
        Context context = targetView.getContext();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }


    public final void handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.pendingLongPress != null) {
                    // Dropping any leftover runnable first keeps at most one long press queued,
                    // even if an earlier gesture never sent UP or CANCEL.
                    this.view.removeCallbacks(this.pendingLongPress);
                    this.pendingLongPress = null;
                }
                if (this.pendingLongPress == null) {
                    this.pendingLongPress = new OnAnimationRunnable(this, 10);
                }
                // The delay is the long-press timeout. For example, a 400 ms timeout gives 400 ms.
                this.view.postDelayed(this.pendingLongPress, ViewConfiguration.getLongPressTimeout());
                if (FeatureFlags.stylusButtonSupported && motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && motionEvent.isButtonPressed(MotionEvent.BUTTON_SECONDARY)) {
                    this.performLongClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                float slop = this.touchSlop;
                boolean enabled = FeatureFlags.enabled;
                // Bounds include the slop on all sides. For example, a 100 px wide view with slop
                // 8 keeps x from -8 up to but not including 108, and x = 108 cancels.
                if (x >= -slop && y >= -slop && x < (float)this.view.getWidth() + slop && y < (float)this.view.getHeight() + slop) {
                    // The stylus shortcut fires on a move only while a long press is still
                    // pending.
                    if (pendingLongPress != null && FeatureFlags.stylusButtonSupported) {
                        if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && motionEvent.isButtonPressed(MotionEvent.BUTTON_SECONDARY)) {
                            this.performLongClick();
                        }
                    }
                } else if (this.pendingLongPress != null) {
                    this.view.removeCallbacks(this.pendingLongPress);
                    this.pendingLongPress = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.pendingLongPress != null) {
                    this.view.removeCallbacks(this.pendingLongPress);
                    this.pendingLongPress = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.pendingLongPress != null) {
                    this.view.removeCallbacks(this.pendingLongPress);
                    this.pendingLongPress = null;
                }
                break;
        }
    }

    public final void performLongClick() {
        // A detached or unfocused view gets no long click, and this early return leaves any
        // pending runnable in place.
        if (this.view.getParent() == null || !this.view.hasWindowFocus()) return;
        this.view.isPressed();
        if (this.longClickTarget.onLongClick(this.view)) {
            // Pressed state is cleared only when the target reports that it consumed the long
            // click.
            this.view.setPressed(false);
        }
        if (this.pendingLongPress != null) {
            this.view.removeCallbacks(this.pendingLongPress);
            this.pendingLongPress = null;
            return;
        }
    }
}
