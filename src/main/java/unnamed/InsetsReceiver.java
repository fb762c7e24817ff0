package unnamed;

import android.graphics.Rect;

/**
 * A view that lays itself out around the system bars.
 */
public interface InsetsReceiver {

    void setInsets(Rect insets);
}
