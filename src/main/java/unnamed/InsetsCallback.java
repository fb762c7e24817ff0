package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Applies window insets picked by kind. Kind 3 keeps a bottom sheet's content clear of the
 * navigation bar: the container stays unpadded and the view's parent gets the bar's height as
 * bottom padding.
 */
public final class InsetsCallback implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View container;
    public final View view;

    public InsetsCallback(int kind, View container, View view) {
        this.kind = kind;
        this.container = container;
        this.view = view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        container.setPadding(0, 0, 0, 0);
        if (bottom > 0 && view.getParent() instanceof View) {
            ((View) view.getParent()).setPadding(0, 0, 0, bottom);
        }
        return insets;
    }
}
