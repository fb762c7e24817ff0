package unnamed

import android.view.animation.PathInterpolator
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.iconlib.edit.studio.bean.IconConfig

/**
 * If kind is 0, the raw value is forwarded. If kind is 1, the sliding pane is animated. Any other
 * kind forwards the IconConfig's icon pack.
 */
class ConfigFlowAdapter(@JvmField val source: Any, @JvmField val kind: Int) : SuspendableAction {
  override suspend fun execute(value: Any?): Unit {
    if (kind == 0) {
      (source as ValueConsumer).accept(value)
      return Unit
    }
    if (kind == 1) {
      val info = value as FoldingFeatureInfo?
      val layer = (source as CoroutineScopeHolderSource).layoutHolder
      // Without a layout holder, the folding update is dropped.
      if (layer != null) {
        val pane = layer.view as SlidingPaneLayout
        pane.u = info
        val bounds = ChangeBounds()
        bounds.setDuration(300L)
        bounds.setInterpolator(PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f))
        // The transition must begin before requestLayout so that the bounds change over the next
        // layout is animated for 300 ms.
        TransitionManager.beginDelayedTransition(pane, bounds)
        pane.requestLayout()
      }
      return Unit
    }
    // A null config forwards a null pack.
    val pack = (value as IconConfig?)?.iconPack
    return (source as SuspendableAction).execute(pack)
  }
}
