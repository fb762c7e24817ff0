/*
 * A single-method callback that receives a touch event and returns a boolean result.
 */
package unnamed;

import android.view.MotionEvent;

public interface ControllerTouchListener{
    boolean onControllerTouchEvent(MotionEvent event);
}
