/*
 * Turns a held press on a widget preview into a delayed callback. ACTION_DOWN posts one reusable
 * task after the tap timeout. ACTION_UP or ACTION_CANCEL removes that task and clears the shared
 * pressedWidget only if it points here.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import unnamed.DispatchTask;
import unnamed.WidgetCallback;

/**
 * A widget preview in the edit-mode picker. Holding it briefly reports a short press to
 * shortPressListener; only one widget at a time (pressedWidget) takes the short press.
 */
public class PagedViewWidget extends LinearLayout {
    public static PagedViewWidget pressedWidget;

    public WidgetCallback shortPressListener;
    public boolean shortPressTriggered;

    private DispatchTask pendingShortPress;

    public PagedViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public int[] getPreviewSize() {
        return new int[]{getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The default handling runs, but true is always returned so the view keeps receiving the
        // rest of the gesture.
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                shortPressTriggered = false;
                if (pendingShortPress == null) {
                    // Created once and reused, so removeCallbacks cancels the same instance that
                    // was posted.
                    pendingShortPress = new DispatchTask(this, 19);
                }
                postDelayed(pendingShortPress, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pendingShortPress != null) {
                    removeCallbacks(pendingShortPress);
                }
                // Only this view's own claim is cleared; another widget's press is left alone.
                if (pressedWidget == this) {
                    pressedWidget = null;
                }
                break;
        }
        return true;
    }
}
