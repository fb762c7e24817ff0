/*
 * Data-binding holder for a layout with a dropdown text view. It tracks whether a rebind is
 * pending with a state flag read and written under the object's monitor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

public final class FontScanViewHolder extends BaseViewHolder {

	/**
	 * Maps the dropdown view id to binding slot 1, and the constructor casts slot 0 to the root
	 * LinearLayout.
	 */
	public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
	public long state = -1L;

	static {
		VIEW_INDEX_MAP.put(R.id.font_scan_dropdown, 1);
	}

	public FontScanViewHolder(View v) {
		this(v, ViewDataBinding.mapBindings(v, 2, null, VIEW_INDEX_MAP));
	}

	// Receives the views mapped once from the root view.
	private FontScanViewHolder(View v, Object[] bindings) {
		super(null, v, (TextView) bindings[1]);
		((LinearLayout) bindings[0]).setTag(null);
		setRootTag(v);
		synchronized (this) {
			// Starts dirty at 1, so hasPendingBindings returns true until executeBindings sets the
			// state to 0.
			state = 1;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.state = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (state == 0) {
				return false;
			}
			return true;
		}
	}
}
