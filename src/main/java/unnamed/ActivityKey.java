package unnamed;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

/**
 * Receives the window layout of the store screen while it is shown; the store keeps the same
 * layout whatever folding features the window reports.
 */
public final class ActivityKey implements Consumer<WindowLayoutInfo> {
    @Override
    public void accept(WindowLayoutInfo info) {
    }
}
