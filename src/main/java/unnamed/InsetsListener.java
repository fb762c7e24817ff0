package unnamed;

import android.view.View;

public interface InsetsListener {
    InsetsBatch onApplyWindowInsets(View view, InsetsBatch insets);
}
