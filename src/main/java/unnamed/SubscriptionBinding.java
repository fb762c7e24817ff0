/*
 * Data binding for one layout. mapBindings fills a seven-slot array, with slot 0 for the root and
 * slots 1–6 for the views listed in sViewsWithIds, and the constructor casts chosen slots into
 * typed fields. It then marks the binding dirty and requests a rebind. There are no variables, so
 * executeBindings only clears the flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

public final class SubscriptionBinding extends ViewDataBinding
{
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static
	{
      sViewsWithIds.put(R.id.rv_container, 1);
      sViewsWithIds.put(R.id.back, 2);
      // vp_info takes slot 3, which the constructor reads as the RecyclerView.
      sViewsWithIds.put(R.id.vp_info, 3);
      sViewsWithIds.put(R.id.indicator_container, 4);
      sViewsWithIds.put(R.id.prime_price, 5);
      sViewsWithIds.put(R.id.ad_free_price, 6);
	}
	// views
	public final TextView adFreePrice;
	public final ImageView back;
	public final LinearLayout indicatorContainer;
	public final LinearLayout iconShapeLayout;
	public final TextView primePrice;
	public final RecyclerView recyclerView;
	// fields
	public long dirtyFlags;

	public SubscriptionBinding(View root)
	{
		this(root, ViewDataBinding.mapBindings(root, 7, null, sViewsWithIds));
	}

	private SubscriptionBinding(View root, Object[] bindings)
	{
		super(root, 0, null);
		this.adFreePrice = (TextView) bindings[6];
		this.back = (ImageView) bindings[2];
		this.indicatorContainer = (LinearLayout) bindings[4];
		// A second name for the same LinearLayout, not a separate view.
		this.iconShapeLayout = this.indicatorContainer;
		this.primePrice = (TextView) bindings[5];
		this.recyclerView = (RecyclerView) bindings[3];
		this.dirtyFlags = -1;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		// Set to 1 under the lock just before requestRebind, so hasPendingBindings stays true
		// until executeBindings clears it.
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
}
