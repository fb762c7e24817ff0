/*
 * Abstract callback for window-insets animations, with hooks for the prepare, start, progress and
 * end stages; onStart may return adjusted bounds. The only constructor fixes the final dispatch
 * mode to DISPATCH_MODE_STOP, so getDispatchMode always returns 0.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public abstract class InsetsAnimationCallback {

    public static final int DISPATCH_MODE_STOP = 0;

    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;
    WindowInsets mDispachedInsets;
    private final int mDispatchMode;

    public final int getDispatchMode() {
        return mDispatchMode;
    }

    public abstract void onEnd(WindowInsetsAnimationCompat animation);

    public abstract void onPrepare(WindowInsetsAnimationCompat animation);

    public abstract WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation,
            WindowInsetsAnimationCompat.BoundsCompat bounds);

    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat windowInsets, List runningAnimations);

    public InsetsAnimationCallback() {
        mDispatchMode = DISPATCH_MODE_STOP;
    }
}
