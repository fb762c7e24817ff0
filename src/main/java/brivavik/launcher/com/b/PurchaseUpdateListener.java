/*
 * Callback through which BillingHelper passes the owned or updated purchases.
 */
package brivavik.launcher.com.b;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchaseQuery(List purchases);
}
