package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The "later" button of a rate dialog. On the prime rate dialog (kind 0) it offers the prime screen
 * instead; on the close-ad rate dialog (kind 1) the dialog just closes.
 */
public final class RateDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public RateDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            AppUtils.maybeShowPrimeIfAllowed(activity);
        }
    }
}
