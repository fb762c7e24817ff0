/*
 * Callback receiving the NestedScrollView whose scroll position just changed.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollListener {
    void onScrollChanged(NestedScrollView scrollView);
}
