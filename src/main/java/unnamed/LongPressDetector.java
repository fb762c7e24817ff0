package unnamed;

import android.view.View;

public final class LongPressDetector {
    public View view;
    public boolean longPressed;
}
