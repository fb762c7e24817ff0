/*
 * Listener that sets a view's top padding when window insets are applied and consumes the system
 * window insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsPadder implements View.OnApplyWindowInsetsListener {
    public final boolean applyTopInset;
    public final IconCustomizationFragment host;

    public WindowInsetsPadder(IconCustomizationFragment iconCustomizationFragment, boolean applyTopInset) {
        this.host = iconCustomizationFragment;
        this.applyTopInset = applyTopInset;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The top padding is a fixed 12 dp converted with the host's display metrics, or 0, never
        // the inset's own size; left, right and bottom padding are kept.
        view.setPadding(view.getPaddingLeft(), this.applyTopInset ? FeatureFlags.dpToPx(12.0f, this.host.getResources().getDisplayMetrics()) : 0, view.getPaddingRight(), view.getPaddingBottom());
        // Returns the insets with their system window part consumed, so that part is not applied
        // again further down the view tree.
        return windowInsets.consumeSystemWindowInsets();
    }
}
