/*
 * Data-binding holder that keeps references to three seekbar containers and two switches taken
 * from an already inflated layout. It adds no binding logic, so any work on executeBindings or
 * pending-binding checks must come from subclasses or the parent class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iconlib.edit.studio.views.SeekbarContainerView;

public abstract class DualSeekbarViewHolder extends ViewDataBinding {

	public final SeekbarContainerView seekbarA;
	public final SwitchMaterial switchA;
	public final SeekbarContainerView seekbarB;
	public final SwitchMaterial switchB;
	public final SeekbarContainerView seekbarC;

	public static final int FLAG_NONE = 0;

	public DualSeekbarViewHolder(DataBindingComponent bindingComponent, View root,
									SeekbarContainerView seekbarA, SwitchMaterial switchA,
									SeekbarContainerView seekbarB, SwitchMaterial switchB,
									SeekbarContainerView seekbarC) {
		super(root, 0, bindingComponent);
		this.seekbarA = seekbarA;
		this.switchA = switchA;
		this.seekbarB = seekbarB;
		this.switchB = switchB;
		this.seekbarC = seekbarC;
	}
}
