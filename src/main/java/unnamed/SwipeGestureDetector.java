/*
 * Turns a stream of touch events into horizontal drag callbacks on a controller. Each move updates
 * the offsets from the down point and a smoothed horizontal velocity; once a move passes
 * touchSlop, is mostly horizontal and points in an allowed direction, state 2 is entered and each
 * change in x is reported through onDrag. Up or cancel moves state 2 to state 3 and reports
 * onDragEnd.
 */
package unnamed;

import android.view.MotionEvent;

import com.norsalix.launcher.library.LibraryController;

public final class SwipeGestureDetector {
    public LibraryController controller;
    public int allowedDirections;
    public boolean dragEnabled;
    public float downX;
    public float downY;
    public float dragOffset;
    public float lastX;
    public float lastDeltaX;
    public float deltaX;
    public float deltaY;
    public float touchSlop;
    public float velocityX;
    public long lastEventTime;
    public int state;

    public final void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastDeltaX = 0.0f;
                deltaY = 0.0f;
                velocityX = 0.0f;
                // A new touch during state 3 resumes dragging at once when dragEnabled is set,
                // without passing the slop check again.
                if (state == 3 && dragEnabled) {
                    setState(2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == 2) {
                    setState(3);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;
                float xDiffSincePrev = event.getX() - lastX;
                long eventTime = event.getEventTime();
                long lastEvtTime = lastEventTime;
                lastEventTime = eventTime;
                float timeDiff = eventTime - lastEvtTime;
                // Velocity is in pixels per millisecond; a zero or negative time gap gives 0.
                float velocity = timeDiff > 0.0f ? xDiffSincePrev / timeDiff : 0f;
                if (Math.abs(velocityX) < 0.001f) {
                    velocityX = velocity;
                } else {
                    float D_RC = 15.915494f;
                    // Low-pass smoothing: with a 16 ms gap alpha is 16/(15.92+16) ≈ 0.50, so the
                    // new sample and the running value count about equally; a near-zero running
                    // value is replaced outright.
                    float alpha = timeDiff / (D_RC + timeDiff);
                    velocityX = alpha * velocity + (1 - alpha) * velocityX;
                }
                // Example: with touchSlop 8, deltaX 12 and deltaY 5 pass, while deltaY 15 fails as
                // mostly vertical; bit 2 of allowedDirections permits positive deltaX, bit 1
                // negative.
                if (this.state != 2 && !(Math.abs(deltaX) < touchSlop || Math.max(Math.abs(deltaX), 1.0f) < Math.abs(deltaY))) {
                    if (((allowedDirections & 2) > 0 && deltaX > 0) || ((allowedDirections & 1) > 0 && deltaX < 0)) {
                        setState(2);
                    }
                }
                if (state == 2 && deltaX - lastDeltaX != 0.0f) {
                    controller.onDrag(deltaX - dragOffset, velocityX);
                }
                break;
        }

        lastDeltaX = deltaX;
        lastX = event.getX();
    }

    public final void setState(int state) {
        if (state == 2) {
            int previousState = this.state;
            if (previousState == 3 && dragEnabled) {
                dragOffset = 0;
            } else {
                // Later onDrag distances subtract this offset so the drag starts near zero: deltaX
                // 12 with slop 8 reports 4.
                dragOffset = deltaX > 0 ? touchSlop : -touchSlop;
            }
            if (previousState == 1) {
                controller.onDragStart(true);
            } else if (previousState == 3) {
                controller.onDragStart(true);
            }
        }
        if (state == 3) {
            // The second argument is true when speed exceeds 1 pixel per millisecond.
            controller.onDragEnd(velocityX, Math.abs(velocityX) > 1f);
        }
        this.state = state;
    }
}
