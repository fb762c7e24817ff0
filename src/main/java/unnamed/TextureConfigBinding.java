/*
 * Binding for a texture settings layout that forwards its ten views to BaseSettingsBinding and
 * keeps only a dirty-flag word for pending-binding checks.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public final class TextureConfigBinding extends BaseSettingsBinding {

  /**
   * Maps fifteen layout view ids to slots 1 through 15; the root view is not in this map.
   */
  public static final SparseIntArray ID_MAP;

  @Override
  public final void executeBindings() {
    // There are no variables to bind, so executing the bindings only clears the flags.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // The flags are read under the instance lock, and any non-zero value counts as pending.
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  static {
    ID_MAP = new SparseIntArray();
    ID_MAP.put(com.norsalix.launcher.cool.R.id.top_container, 1);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.enable_switch, 2);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.overwrite_background, 3);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.overwrite_logo, 4);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.texture_parent, 5);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.texture_tv, 6);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.select_option, 7);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.color_filter, 8);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.color, 9);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.texture_rv, 10);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.relation, 11);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.angle, 12);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.random_rotation, 13);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.scale, 14);
    ID_MAP.put(com.norsalix.launcher.cool.R.id.opacity, 15);
  }

  /**
   * Starts at 0, so a new instance reports no pending bindings until something sets a bit.
   */
  public long dirtyFlags;

  /**
   * Callers supply every view, and the constructor passes them and the component to the base class
   * unchanged and in the same order.
   */
  public TextureConfigBinding(androidx.databinding.DataBindingComponent component,
                               View view,
                               SeekbarContainerView seekBarAngle,
                               TextView angleTitle,
                               CheckBox checkboxRandomRotation,
                               SwitchMaterial switchColorFilter,
                               SeekbarContainerView seekBarColor,
                               SwitchMaterial switchOverwriteBackground,
                               SwitchMaterial switchOverwriteLogo,
                               SeekbarContainerView seekbarOpacity,
                               AppCompatButton buttonRelation,
                               RecyclerView rvTexture) {
    super(component, view, seekBarAngle, angleTitle, checkboxRandomRotation, switchColorFilter, seekBarColor, switchOverwriteBackground, switchOverwriteLogo, seekbarOpacity, buttonRelation, rvTexture);
  }
}
