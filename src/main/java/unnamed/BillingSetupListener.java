/*
 * Receives a product details query's result and its untyped list.
 */
package unnamed;

import java.util.List;

public interface BillingSetupListener {
    void onProductDetails(PurchaseResult billingResult, List list);
}
