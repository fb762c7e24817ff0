package com.norsalix.launcher.gesture;

import android.view.MotionEvent;

/**
 * Follows a two-finger rotation: the angle of the line between the first two pointers when the
 * second one goes down (pre degrees) and as they move (cur degrees), reported to the listener as
 * begin, rotate and end.
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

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

    public RotateGestureDetector(OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public float getPreDegrees() {
        return preDegrees;
    }

    public float getCurDegrees() {
        return curDegrees;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && !inProgress) {
                    preDegrees = curDegrees = angle(event);
                    inProgress = listener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    // Kept within half a turn of the start, so crossing +-180 degrees is no jump.
                    float delta = (angle(event) - preDegrees) % 360f;
                    curDegrees = preDegrees + (delta > 180f ? delta - 360f : delta < -180f ? delta + 360f : delta);
                    listener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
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

    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
