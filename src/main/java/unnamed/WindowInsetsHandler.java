package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Kind 1 gives a section list the bottom system inset as bottom padding and consumes it; any
 * other kind gives a screen root the top system inset as top padding and passes the insets on.
 */
public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {
    public final int kind;

    public WindowInsetsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        if (kind == 1) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
            return insets.consumeSystemWindowInsets();
        }
        view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        if (platform == null) {
            return insets;
        }
        return WindowInsetsCompat.toWindowInsetsCompat(onApplyWindowInsets(view, platform), view);
    }
}
