/*
 * Receives a purchase history query's result and its untyped record list.
 */
package unnamed;

import java.util.ArrayList;

public interface BillingQueryListener {
    void onPurchaseHistory(PurchaseResult billingResult, ArrayList list);
}
