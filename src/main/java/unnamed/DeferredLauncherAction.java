/*
 * A Runnable that carries one of two deferred launcher actions, chosen by mKind from the
 * constructor used, and checks when it runs that its context is still current. Kind 0 fades out a
 * view and the apps tab host and attaches a draw listener built from the launcher's animator set,
 * but only if that set is still the one captured at construction. Kind 1 removes items through the
 * launcher callbacks, but only if those callbacks are still the ones the model holds.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

import com.norsalix.launcher.AppsCustomizeTabHost;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;

public final class DeferredLauncherAction implements Runnable {
    public final boolean mAnimate;
    /**
     * 0 for the transition constructor and 1 for the removal constructor; run treats any value
     * other than 0 as removal.
     */
    public final int mKind;
    public final Object mSource;
    public final Object mTarget;
    public final Object mOther;
    public final Object mExtra;

    /**
     * Kind 0 constructor; the float argument is not stored.
     */
    public DeferredLauncherAction(Launcher target, AnimatorSet source,
                                  AppsCustomizeTabHost other, float unused,
                                  View extra, boolean animate) {
        mKind = 0;
        mTarget = target;
        mSource = source;
        mOther = other;
        mExtra = extra;
        mAnimate = animate;
    }

    public DeferredLauncherAction(ModelHolder target, LauncherCallbacks3 source,
                                  ArrayList other, ArrayList extra, boolean animate) {
        mKind = 1;
        mTarget = target;
        mSource = source;
        mOther = other;
        mExtra = extra;
        mAnimate = animate;
    }

    @Override
    public final void run() {
        boolean animate = mAnimate;
        Object extra = mExtra;
        Object other = mOther;
        Object source = mSource;
        Object target = mTarget;
        switch (mKind) {
            case 0: {
                AppsCustomizeTabHost tabHost = (AppsCustomizeTabHost) other;
                Launcher launcher = (Launcher) target;
                // If the launcher's animator set has changed since this task was built, the task
                // does nothing.
                if (source == launcher.animatorSet) {
                    Launcher.prepareForTransition(tabHost);
                    launcher.fadeOutView((View) extra, animate, false);
                    launcher.fadeOutView(tabHost, animate, false);
                    AnimatorSet animatorSet = launcher.animatorSet;
                    HashSet hashSet = DrawListenerTracker.sListeners;
                    // The listener goes on the tab host's view tree, so its work happens on a
                    // later draw pass rather than inside run.
                    tabHost.getViewTreeObserver().addOnDrawListener(
                            new StartDrawListener(animatorSet, tabHost));
                    return;
                }
                return;
            }
            default: {
                LauncherModel model = ((ModelHolder) target).mModel;
                Reference ref = model.mCallbacks;
                // An absent or cleared weak reference gives null, which fails the check below, so
                // removal is skipped once the callbacks are gone.
                LauncherCallbacks3 current = ref != null ? (LauncherCallbacks3) ref.get() : null;
                LauncherCallbacks3 callbacks = (LauncherCallbacks3) source;
                if (callbacks == current && current != null) {
                    ArrayList items = (ArrayList) other;
                    ArrayList ids = (ArrayList) extra;
                    ((Launcher) callbacks).removeItems(items, ids, animate);
                    return;
                }
                return;
            }
        }
    }
}
