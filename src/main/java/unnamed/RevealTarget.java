package unnamed;

import android.graphics.Rect;

/**
 * A view laid out inside the system bar insets it is given.
 */
public interface RevealTarget {
    void setInsets(Rect insets);
}
