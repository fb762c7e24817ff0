/*
 * A frame layout for the rocket; clearRocketUpdate asks for a redraw and may be called from any
 * thread.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class BoostRocketHolder extends FrameLayout {
    public BoostRocketHolder(Context context) {
        super(context);
    }

    public void clearRocketUpdate() {
        postInvalidate();
    }
}
