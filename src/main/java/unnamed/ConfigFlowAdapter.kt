package unnamed

import android.view.animation.PathInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.iconlib.edit.studio.bean.IconConfig

/**
 * If kind is 0, the raw value is forwarded. Kind 1 (a sliding pane's folding updates) does
 * nothing. Any other kind forwards the IconConfig's icon pack.
 */
class ConfigFlowAdapter(@JvmField val source: Any, @JvmField val kind: Int) : SuspendableAction {
  override suspend fun execute(value: Any?): Unit {
    if (kind == 0) {
      (source as ValueConsumer).accept(value)
      return Unit
    }
    if (kind == 1) {
      return Unit
    }
    // A null config forwards a null pack.
    val pack = (value as IconConfig?)?.iconPack
    (source as SuspendableAction).execute(pack)
    return Unit
  }
}
