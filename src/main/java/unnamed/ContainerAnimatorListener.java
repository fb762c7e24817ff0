/*
 * Cleans up after a container animation ends. The container is set GONE, and it and the target are
 * passed to the owner's showView; then the optional end action runs, recorded layer types are
 * reset, and the optional reset view gets its translation and alpha restored. The owner's tertiary
 * field is cleared last.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norsalix.launcher.BaseContainerView;

import java.util.HashMap;
import java.util.Set;

public final class ContainerAnimatorListener extends AnimatorListenerAdapter {
  public final CompositeHelper owner;
  public final BaseContainerView container;
  public final Runnable endAction;
  public final HashMap layerTypes;
  public final View resetView;
  public final View target;

  public ContainerAnimatorListener(
      CompositeHelper compositeAnimator,
      BaseContainerView baseContainerView,
      View view,
      Runnable runnable,
      HashMap hashMap,
      View view2,
      AnimationBuilder animationBuilder) {
    this.owner = compositeAnimator;
    this.container = baseContainerView;
    this.target = view;
    this.endAction = runnable;
    this.layerTypes = hashMap;
    this.resetView = view2;
  }

  @Override // android.animation.AnimatorListenerAdapter
  public final void onAnimationEnd(Animator animation) {
    this.container.setVisibility(8);
    this.owner.showView(this.container);
    this.owner.showView(this.target);
    Runnable runnable = this.endAction;
    if (runnable != null) {
      runnable.run();
    }
    HashMap hashMap = this.layerTypes;
    // Each map value must be a non-null Integer or unboxing throws. Only views mapped to 1 are set
    // back to layer type 0 (none); views with any other value keep their current layer type.
    for (View view : (Set<View>) hashMap.keySet()) {
      if (((Integer) hashMap.get(view)).intValue() == 1) {
        view.setLayerType(0, null);
      }
    }
    View view2 = this.resetView;
    if (view2 != null) {
      view2.setTranslationX(0.0f);
      view2.setTranslationY(0.0f);
      view2.setAlpha(1.0f);
    }
    this.owner.tertiary = null;
  }
}
