/*
 * Abstract base for widget views hosted on the launcher desktop that detects long presses through
 * LongPressHelper. On a down event it starts the long-press check and registers itself with the
 * drag layer as the touch-complete listener, so the drag layer can cancel the check through
 * resetTouchState. Once a long press has fired, it intercepts the rest of the gesture so children
 * stop getting it. Descendants never take focus. Subclasses supply a title and may override the
 * no-op hooks for sources, item moves, loading and widget binding.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.LongPressHelper;
import unnamed.TouchCompleteListener;

abstract public class LauncherKKWidgetHostView extends FrameLayout implements TouchCompleteListener {
    public DragLayer dragLayer;
    public final LongPressHelper touchHelper;

    public LauncherKKWidgetHostView(Context context) {
        super(context);
        // Both constructors set up the helper identically. dragLayer is set only when the context
        // is a Launcher; otherwise it stays null and long-press tracking is off.
        touchHelper = new LongPressHelper(this);
        if (context instanceof Launcher)
            dragLayer = ((Launcher) context).dragLayer;
    }

    abstract public String getTitle();

    public boolean acceptsSource(String source) {
        return false;
    }

    public void onItemMoved(Object item, int fromCol, int fromRow, int toCol, int toRow) {
    }

    public void onItemsLoaded(ArrayList items) {
    }

    public LauncherKKWidgetHostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchHelper = new LongPressHelper(this);
        if (context instanceof Launcher)
            dragLayer = ((Launcher) context).dragLayer;
    }

    @Override
    public int getDescendantFocusability() {
        return FOCUS_BLOCK_DESCENDANTS;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a drag layer every event passes straight to children and no long press is ever
        // checked.
        if (dragLayer == null) return false;
        // Returning true after a long press takes the remaining events away from the children,
        // which then receive a cancel.
        if (touchHelper.hasPerformedLongPress) {
            touchHelper.cancel();
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The check is started only on down, and up or cancel stops it, so a tap shorter
                // than the long-press delay never fires.
                touchHelper.postCheck();
                dragLayer.setTouchCompleteListener(this);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchHelper.cancel();
                break;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchHelper.cancel();
                break;
        }
        // Never consumes events itself; it only stops a pending long-press check when the gesture
        // ends.
        return false;
    }

    public void setAppWidget(int widgetId) {
    }

    @Override
    public final void resetTouchState() {
        touchHelper.cancel();
    }

    @Override
    public final void cancelLongPress() {
        super.cancelLongPress();
        touchHelper.cancel();
    }
}
