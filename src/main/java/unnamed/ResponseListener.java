package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Hands the SKU details of a DispatchRunnable query (type 0) to the screen that asked for them.
 */
public final class ResponseListener implements SkuDetailsResponseListener {
    public final DispatchRunnable task;
    public final int type;

    public ResponseListener(DispatchRunnable task, int type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        ((PurchaseQueryListener) task.secondary).showSkuDetails(billingResult, list);
    }
}
