/*
 * On any broadcast it receives, such as the purchase-failed one from BillingHelper, closes the
 * loading popup and shows a failure toast.
 */
package brivavik.welrovan.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;

public class PurchaseFailReceiver extends BroadcastReceiver {
    private final BrivaVikActivity activity;

    public PurchaseFailReceiver(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null and isShowing checks let this run before the popup exists or after it has
        // already closed.
        if (activity.loadingPopup != null && activity.loadingPopup.isShowing()) {
            activity.loadingPopup.dismiss();
        }
        Toast.makeText(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
    }
}
