/*
 * Keeps a shared AtomicBoolean in step with whether the keyboard (IME) is among the insets the
 * window's controller can currently control.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsChangeListener implements WindowInsetsController.OnControllableInsetsChangedListener
{
    public final AtomicBoolean imeVisible;

    public InsetsChangeListener(AtomicBoolean imeVisible)
    {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int mask)
    {
        // The flag is true exactly when the IME type bit is present in the mask.
        imeVisible.set((mask & WindowInsets.Type.ime()) != 0);
    }
}
