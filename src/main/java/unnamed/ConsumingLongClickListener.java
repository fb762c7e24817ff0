/*
 * Long-click listener that reports every long click as consumed and does nothing else.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ConsumingLongClickListener implements AdapterView.OnItemLongClickListener {
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return true;
	}
}
