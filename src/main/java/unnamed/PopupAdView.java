package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Popup over the desktop that shows an ad; dismiss takes it off the screen.
 */
public final class PopupAdView extends FrameLayout {
    public PopupAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
