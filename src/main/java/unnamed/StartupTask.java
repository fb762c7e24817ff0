package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

/**
 * Run once the billing connection is up: tells the manager's screen that the store is there (it
 * then asks for its offers), reads the purchases the user already owns and hands them to the
 * billing manager.
 */
public final class StartupTask implements Runnable {
    public final BillingManager manager;
    public final int kind;

    public StartupTask(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        BillingClient client = manager.billingClient;
        if (client == null) {
            return;
        }
        if (manager.kind == 0) {
            ((SelectionListener) manager.listener).onCleared();
        } else {
            ((ItemsChangeListener) manager.listener).onReset();
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), manager::processPurchases);
    }
}
