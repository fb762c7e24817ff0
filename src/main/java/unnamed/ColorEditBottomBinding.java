/*
 * Data-binding class for a color-edit bottom panel. The public constructor maps the inflated view
 * tree into an 8-slot array through VIEW_IDS, and the private constructor passes five of those
 * views to SeekbarSettingsHolder. It binds no variables, so executeBindings only clears
 * dirtyFlags, and hasPendingBindings is true only between the constructor setting the flag and
 * that clear.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;
import com.norsalix.launcher.cool.R;

public final class ColorEditBottomBinding extends SeekbarSettingsHolder {
   /**
    * Maps each layout id to its slot in the bindings array, filled by the static block before any
    * instance exists; slots 1 and 3 are mapped but never handed to the superclass.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags = -1L;

   public ColorEditBottomBinding(View view) {
      // 8 is the array size: slot 0 for the root plus the seven ids registered in VIEW_IDS.
      this(view, ViewDataBinding.mapBindings(view, 8, null, VIEW_IDS));
   }

   private ColorEditBottomBinding(View view, Object[] bindings) {
      super(null, view, (SeekbarContainerView) bindings[5], (SwitchMaterial) bindings[2], (SeekbarContainerView) bindings[6], (SeekbarContainerView) bindings[7], (SeekbarContainerView) bindings[4]);
      ((ConstraintLayout)bindings[0]).setTag("color_edit_bottom");
      this.setRootTag(view);
      // Marks a pending binding so executeBindings runs a full pass and then resets the flag to 0.
      synchronized(this){this.dirtyFlags = 1L;
      }
      this.executeBindings();
   }
   
   static {
	      VIEW_IDS.put(R.id.colors, 1);
	      VIEW_IDS.put(R.id.enable_switch, 2);
	      VIEW_IDS.put(R.id.relation, 3);
	      VIEW_IDS.put(R.id.scale, 4);
	      VIEW_IDS.put(R.id.angle, 5);
	      VIEW_IDS.put(R.id.offset_x, 6);
	      VIEW_IDS.put(R.id.offset_y, 7);
	   }

   @Override
   public final void executeBindings() {
      synchronized(this){dirtyFlags = 0L;} 
   }

   @Override
   public final boolean hasPendingBindings() {
	      synchronized(this) {
	         return dirtyFlags != 0L;
	      }
	   }
}
