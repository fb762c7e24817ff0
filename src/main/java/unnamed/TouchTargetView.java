package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A widget view that reports a held touch as a long click of the whole view, whatever child the
 * finger is on.
 */
public abstract class TouchTargetView extends FrameLayout {
    public final LayoutInflater mInflater;
    private final LongPressHandler longPressHandler;

    public TouchTargetView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        longPressHandler = new LongPressHandler(this, this);
    }

    public abstract String getTitle();

    public boolean onLongClick(TouchTargetView view) {
        return view.performLongClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        longPressHandler.handleTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
