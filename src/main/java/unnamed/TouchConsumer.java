/*
 * Returns true for every event, so the view it is set on consumes all touches, whatever the type.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int type;

    public TouchConsumer(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
