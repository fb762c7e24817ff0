/*
 * Binds a layout with a FrameLayout root, a ShapeableImageView (iv) and an ImageView (selected),
 * which mapBindings places in slots 0, 1 and 2. The constructor marks the binding dirty and
 * requests a rebind. executeBindings sets no views and only clears dirtyFlags, so
 * hasPendingBindings turns false after the first pass.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsalix.launcher.cool.R;

public final class ShapedItemBinding extends ImageItemBinding {

  public static final SparseIntArray sViewIds = new SparseIntArray();

  public final FrameLayout root;
  public long dirtyFlags = -1L;

  public ShapedItemBinding(View root) {
    // sViewIds sends iv to slot 1 and selected to slot 2; the root view takes slot 0.
    this(root, mapBindings(root, 3, null, sViewIds));
  }

  private ShapedItemBinding(View root, Object[] bindings) {
    super((DataBindingComponent) null, root, (ShapeableImageView) bindings[1], (ImageView) bindings[2]);
    this.root = (FrameLayout)bindings[0];
    // The root's tag is cleared, then setRootTag stores this binding on the root.
    this.root.setTag((Object)null);
    setRootTag(root);
    synchronized(this) {
      // The flag is written under the same lock that executeBindings and hasPendingBindings use.
      this.dirtyFlags = 1L;
    }

    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  /**
   * True while any flag bit is still set after construction, until executeBindings clears it.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  static {
    sViewIds.put(R.id.iv, 1);
    sViewIds.put(R.id.selected, 2);
  }
}
