/*
 * Tracks the angle of the line from pointer 0 to pointer 1. A second pointer going down records
 * the start angle in both preDegrees and curDegrees and asks the listener whether to begin. Each
 * later move adds the shortest signed change to curDegrees and calls onRotate. Any pointer up,
 * final up or cancel ends the turn and calls onRotateEnd. onTouchEvent returns whether a turn is
 * in progress.
 */
package com.norsalix.launcher.gesture;

import android.view.MotionEvent;

/**
 * Follows the turn of the line between the first two fingers: it begins when a second finger goes
 * down and ends when one lifts. Degrees grow clockwise on the screen and are counted on past a
 * half turn.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    /**
     * Accepts every begin and ignores updates and the end; subclasses override only what they
     * need.
     */
    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }

    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private float preDegrees;
    private float curDegrees;
    private float lastAngle;

    /**
     * The listener must not be null, because onTouchEvent calls it without a check.
     */
    public RotateGestureDetector(OnRotateGestureListener listener) {
        this.listener = listener;
    }

    /** The degrees when the turn began. */
    public float getPreDegrees() {
        return preDegrees;
    }

    public float getCurDegrees() {
        return curDegrees;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the change to exactly two pointers starts a turn; a third finger does not
                // restart it.
                if (ev.getPointerCount() == 2) {
                    lastAngle = angle(ev);
                    preDegrees = lastAngle;
                    curDegrees = lastAngle;
                    inProgress = listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && ev.getPointerCount() >= 2) {
                    float angle = angle(ev);
                    // Wraps the change into [-180, 180) so that crossing the atan2 seam stays
                    // continuous. Going from 170 to -170 gives (-340 + 540) % 360 - 180 = 20, not
                    // -340.
                    curDegrees += ((angle - lastAngle + 540.0F) % 360.0F) - 180.0F;
                    lastAngle = angle;
                    listener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any pointer ends the turn, even if two remain. A new turn needs another
            // change to exactly two pointers.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onRotateEnd(this);
                }
                break;
            default:
                break;
        }
        return inProgress;
    }

    /**
     * Returns atan2 of the pointer 0 to pointer 1 vector, in degrees between -180 and 180.
     */
    private static float angle(MotionEvent ev) {
        return (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }
}
