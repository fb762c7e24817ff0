package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

/**
 * Receives the product query of a billing start-up task. Tag 0 is the in-app list and tag 1 the
 * subscription list; each replaces the matching cache of the billing manager, where the purchase
 * tasks look products up.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final DeferredTask2 task;
    public final int tag;

    public ProductDetailsListener(DeferredTask2 task, int tag) {
        this.task = task;
        this.tag = tag;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            return;
        }
        BillingManager manager = (BillingManager) task.owner;
        List cache = tag == 0 ? manager.failedPurchases : manager.subscriptions;
        synchronized (cache) {
            cache.clear();
            cache.addAll(list);
        }
    }
}
