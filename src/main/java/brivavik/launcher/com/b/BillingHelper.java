/*
 * Owns one BillingClient for the given activity. The constructor starts the connection, and a
 * successful setup triggers a query of the owned in-app purchases. That query's result and any
 * later purchase updates go to the same listener method. A non-OK result from setup or from the
 * query is dropped without notice; only a non-OK purchase update sends the broadcast.
 */
package brivavik.launcher.com.b;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

/**
 * Connects to Play billing, hands the owned in-app purchases to the listener and announces a
 * failed purchase with the SEND_PURCHASE_FAIL_INTENT broadcast.
 */
public class BillingHelper implements PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener {
    private final Activity activity;
    private final PurchaseUpdateListener listener;
    /**
     * Built once, with this object as the purchase-update listener.
     */
    private final BillingClient billingClient;

    public BillingHelper(Activity activity, PurchaseUpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Pending purchases are enabled before build. startConnection answers through
        // onBillingSetupFinished.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP).build(), this);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchaseQuery(purchases);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchaseQuery(purchases);
        } else {
            // Limited to this app's package, so only the app's own receivers get it. Any non-OK
            // code ends up here, including a user cancel.
            activity.sendBroadcast(new Intent("brivavik.launcher.com.SEND_PURCHASE_FAIL_INTENT")
                    .setPackage(activity.getPackageName()));
        }
    }
}
