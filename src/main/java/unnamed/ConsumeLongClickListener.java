/*
 * Returns true on every long press, so the event counts as consumed and no other long-click
 * handling runs.
 */
package unnamed;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
