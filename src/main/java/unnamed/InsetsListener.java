/*
 * A marker type for window-insets listeners that adds nothing to OnApplyWindowInsetsListener.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

public interface InsetsListener extends OnApplyWindowInsetsListener {
}
