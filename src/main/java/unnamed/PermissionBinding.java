/*
 * Data binding for a layout with five mapped views and no bound variables. Its only state is
 * dirtyFlags, guarded by the instance lock.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norsalix.launcher.cool.R;

public final class PermissionBinding extends ViewDataBinding {
  public static final SparseIntArray BINDING_IDS;

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    } 
  }
  
  static {
    // Maps layout view ids to slots 1 through 4 of the array returned by mapBindings; slot 0 holds
    // the root layout.
    BINDING_IDS = new SparseIntArray();
    BINDING_IDS.put(R.id.rl_title, 1);
    BINDING_IDS.put(R.id.ll_date, 2);
    BINDING_IDS.put(R.id.iv_permission, 3);
    BINDING_IDS.put(R.id.switch_4, 4);
  }

  /**
   * Starts with every bit set. The constructor then narrows it to 1 and requests a rebind, and
   * executeBindings clears it to zero.
   */
  public long dirtyFlags = -1L;

  public PermissionBinding(View root) {
    super(root, 0, null);

    // Map the bound views of the layout.
    final Object[] views = mapBindings(root, 5, null, BINDING_IDS);
    ImageView ivPermission = (ImageView) views[3];
    LinearLayout llDate = (LinearLayout) views[2];
    LinearLayout rlContent = (LinearLayout) views[0];
    rlContent.setTag(null);
    RelativeLayout rlTitle = (RelativeLayout) views[1];
    SwitchMaterial switch4 = (SwitchMaterial) views[4];

    setRootTag(root);

    // Mark the bindings dirty and request a rebind
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
