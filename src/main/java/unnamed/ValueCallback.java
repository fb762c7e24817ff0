package unnamed;

import android.view.View;

public interface ValueCallback {
    InsetsBatch onApplyWindowInsets(View view, InsetsBatch insets);
}
