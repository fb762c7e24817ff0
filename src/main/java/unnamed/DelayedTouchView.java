/*
 * Data-binding subclass that uses lastTouchTime as its dirty marker. executeBindings clears it
 * under the object lock, and hasPendingBindings reports true while it is nonzero. Any nonzero
 * value written there keeps the binding pending until the next executeBindings.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public final class DelayedTouchView extends ThemeTabItemLayoutBinding {
    public long lastTouchTime;
    public static final int DEFAULT_FLAGS = 0;

    public DelayedTouchView(View view, int fieldCount, Object component) {
        super(view, fieldCount, component);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.lastTouchTime = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.lastTouchTime == 0) {
                return false;
            }
        }
        return true;
    }

    public final void bindRoot(View view) {
        setRootTag(view);
    }
}
