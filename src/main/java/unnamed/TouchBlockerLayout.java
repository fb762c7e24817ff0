/*
 * A FrameLayout that consumes every touch and generic motion event reaching its own handlers, so
 * those events do not fall through to views beneath it.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchBlockerLayout extends FrameLayout
{
    public TouchBlockerLayout(Context context)
    {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return true;
    }
}
