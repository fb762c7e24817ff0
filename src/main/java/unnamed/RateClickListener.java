/*
 * A button of a RateDialog: index 0 runs the rate listener, and any other index runs the later
 * listener.
 */
package unnamed;

import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    public final RateDialog dialog;
    public final int index;

    public RateClickListener(RateDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = this.index == 0 ? this.dialog.rateListener : this.dialog.laterListener;
        // The dialog closes before the listener runs; a null listener only closes it.
        this.dialog.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
