/*
 * Adapts the platform window-insets animation callback to an InsetsAnimationCallback listener.
 * Each platform animation is paired with one InsetsAnimation wrapper in animationMap, created the
 * first time it is seen, so the listener gets the same wrapper from onPrepare through onEnd. onEnd
 * removes the pair after notifying. Insets and bounds are converted to wrapper types on the way in
 * and back to platform types on the way out.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback2 extends WindowInsetsAnimation.Callback {
  public List insetsList;
  public ArrayList animationList;
  public final HashMap animationMap;
  public final InsetsAnimationCallback listener;
  public InsetsAnimationCallback2(InsetsAnimationCallback callback) {
    super(callback.getDispatchMode());
    this.animationMap = new HashMap<>();
    this.listener = callback;
  }
  public final InsetsAnimation getAnimationState(WindowInsetsAnimation windowInsetsAnimation) {
    InsetsAnimation windowInsetsAnimationCompat2 = (InsetsAnimation) this.animationMap.get(windowInsetsAnimation);
    if (windowInsetsAnimationCompat2 == null) {
      // The wrapper is built with 0, null and 0L; on API 30 and above, impl wraps the platform
      // animation and carries its progress.
      windowInsetsAnimationCompat2 = new InsetsAnimation(0, null, 0L);
      if (Build.VERSION.SDK_INT >= 30) {
        windowInsetsAnimationCompat2.impl = new WindowInsetsAnimationCompatImpl(windowInsetsAnimation);
      }
      this.animationMap.put(windowInsetsAnimation, windowInsetsAnimationCompat2);
    }
    return windowInsetsAnimationCompat2;
  }
  @Override
  public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
    this.listener.onEnd(this.getAnimationState(windowInsetsAnimation));
    this.animationMap.remove(windowInsetsAnimation);
  }
  @Override
  public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
    this.listener.onPrepare(this.getAnimationState(windowInsetsAnimation));
  }
  @Override
  public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
    // The list is allocated once and reused on every frame. insetsList is an unmodifiable view
    // over it, so the list handed to the listener changes on each later frame.
    if (this.animationList == null) {
      this.animationList = new ArrayList(list.size());
      this.insetsList = Collections.unmodifiableList(this.animationList);
    } else {
      this.animationList.clear();
    }
    // The platform list is walked from its end, so wrappers are added in reverse order. Each
    // wrapper gets the current fraction copied into its impl before the listener runs.
    int n = list.size() - 1;
    while (n >= 0) {
      WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(n);
      InsetsAnimation windowInsetsAnimationCompat2 = this.getAnimationState(windowInsetsAnimation);
      windowInsetsAnimationCompat2.impl.setFraction(windowInsetsAnimation.getFraction());
      this.animationList.add(windowInsetsAnimationCompat2);
      --n;
    }
    return this.listener.onProgress(InsetsBatch.fromWindowInsets(null, windowInsets), this.insetsList).toWindowInsets();
  }
  @Override
  public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation,
      WindowInsetsAnimation.Bounds bounds) {
    AnimationBounds animationBounds =
        this.listener.onStart(this.getAnimationState(windowInsetsAnimation), new AnimationBounds(bounds));
    WindowInsetsAnimationBounds.noOpHook();
    return WindowInsetsAnimationBounds.createBounds(animationBounds.lowerBound.toPlatform(),
        animationBounds.upperBound.toPlatform());
  }
}
