/*
 * Handles a product query answer: only an OK response with a non-null list replaces a cache of the
 * billing manager, so a failed query leaves the previous contents in place.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class ProductRefreshListener implements ProductDetailsResponseListener {
    public final DeferredTask2 task;
    public final int tag;

    public ProductRefreshListener(DeferredTask2 task, int tag) {
        this.task = task;
        this.tag = tag;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            return;
        }
        BillingManager manager = (BillingManager) task.owner;
        // Tag 0 fills inAppPurchases; any other tag fills subscriptions.
        List cache = tag == 0 ? manager.inAppPurchases : manager.subscriptions;
        // The clear and refill happen under the list's own lock, so a reader holding that lock
        // never sees it half-filled.
        synchronized (cache) {
            cache.clear();
            cache.addAll(list);
        }
    }
}
