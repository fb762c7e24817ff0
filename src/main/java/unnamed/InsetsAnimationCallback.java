package unnamed;

import android.view.WindowInsets;

import java.util.List;

public abstract class InsetsAnimationCallback {

    public static final int DISPATCH_MODE_STOP = 0;

    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;
    WindowInsets mDispachedInsets;
    private final int mDispatchMode;

    public final int getDispatchMode() {
        return mDispatchMode;
    }

    public abstract void onEnd(InsetsAnimation animation);

    public abstract void onPrepare(InsetsAnimation animation);

    public abstract AnimationBounds onStart(InsetsAnimation animation, AnimationBounds bounds);

    public abstract InsetsBatch onProgress(InsetsBatch windowInsets, List runningAnimations);

    /**
     * This is the only constructor, so every subclass reports DISPATCH_MODE_STOP (0) from
     * getDispatchMode().
     */
    public InsetsAnimationCallback() {
        mDispatchMode = DISPATCH_MODE_STOP;
    }
}
