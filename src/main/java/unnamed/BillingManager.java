/*
 * Wraps a Google Play BillingClient in one of two modes, chosen by the constructor. Mode 0 reports
 * purchases to a SelectionListener, and mode 1 reports them to an ItemsChangeListener and can also
 * restore owned items. Purchase updates from the client pass through notifyPurchases or
 * dispatchPurchases, which drop them once the client is gone or the response is not OK, and then
 * into processPurchases. processPurchases verifies each purchase, acknowledges the ones that need
 * it, collects accepted purchases in the shared purchases list and hands that list to the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.collection.dalnorio.BaseActivity;
import com.collection.dalnorio.billing.PrimeProActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingManager {
    public BillingClient billingClient;
    /**
     * Holds a SelectionListener when kind is 0 or an ItemsChangeListener when kind is 1.
     * processPurchases casts it according to kind, so the two must match.
     */
    public final Object listener;
    public final Activity context;
    /**
     * runWhenReady checks this flag to decide whether a purchase task can run without a new
     * connection attempt.
     */
    public boolean ready;
    /**
     * processPurchases only ever adds to this list. Each listener call therefore gets every
     * purchase accepted so far, and a purchase reported twice appears twice.
     */
    public final ArrayList purchases;
    public final ArrayList failedPurchases;
    public final ArrayList restoredPurchases;
    public final ArrayList subscriptions;
    public final ArrayList inAppPurchases;
    /**
     * Fixed at 0 or 1 by the constructor, this value picks the branch in processPurchases and the
     * type that listener is cast to.
     */
    public final int kind;

    /**
     * Mode 0 sets kind to 0, takes a SelectionListener, and routes client purchase updates through
     * notifyPurchases.
     */
    public BillingManager(Activity activity, SelectionListener listener) {
        kind = 0;
        this.purchases = new ArrayList();
        new ArrayList();
        this.failedPurchases = new ArrayList();
        this.subscriptions = new ArrayList();
        this.inAppPurchases = new ArrayList();
        this.restoredPurchases = new ArrayList();

        context = activity;
        this.listener = listener;
        // enablePendingPurchases lets the client report purchases that are still pending.
        // processPurchases stores those without acknowledging them, because their state is not 1.
        billingClient = BillingClient.newBuilder(activity).setListener((result, list) -> notifyPurchases(this, result, list)).enablePendingPurchases().build();
        // Mode 0 starts its work on the async executor. Mode 1 instead hands its startup task to
        // client.startConnection.
        AsyncExecutor.execute(new OnAnimationRunnable(this, 3));
    }

    /**
     * Mode 1 sets kind to 1, takes an ItemsChangeListener, and routes updates through
     * dispatchPurchases. The BaseActivity is later used as the context for restoring items when
     * the response code is 7.
     */
    public BillingManager(BaseActivity baseActivity, ItemsChangeListener itemsChangeListener) {
        kind = 1;
        this.purchases = new ArrayList();
        new ArrayList();
        this.failedPurchases = new ArrayList();
        this.subscriptions = new ArrayList();
        this.inAppPurchases = new ArrayList();
        this.restoredPurchases = new ArrayList();

        this.context = baseActivity;
        this.listener = itemsChangeListener;
        BillingClient client = BillingClient.newBuilder(baseActivity).setListener((result, list) -> dispatchPurchases(this, result, list)).enablePendingPurchases().build();
        this.billingClient = client;
        StartupTask startupTask = new StartupTask(this, 0);
        client.startConnection(new ActionHandler2(this, 13, startupTask, false));
    }
    /**
     * Runs the purchase task at once when ready is set. Otherwise it queues the task through
     * billingClient.startConnection.
     */
    public void runWhenReady(String skuId, String productType) {
        Runnable runnable = new PurchaseTask(this, skuId, productType);
        if (this.ready) {
            runnable.run();
        } else {
            // Each call made while ready is unset starts a separate connection attempt, and that
            // attempt carries its own purchase task.
            this.billingClient.startConnection(new ActionHandler2(this, 12, runnable, false));
        }
    }

    /**
     * Does nothing when there is no client or it is not ready. Afterwards billingClient is null, so
     * notifyPurchases and dispatchPurchases drop any later results.
     */
    public void endConnection() {
        // The client is read into a local, so the null check, the isReady check and endConnection
        // all act on the same reference.
        BillingClient client = this.billingClient;
        if (client != null && client.isReady()) {
            client.endConnection();
            this.billingClient = null;
        }
    }

    /**
     * Forwards a result only while a client is still held and only when its response code is 0,
     * which is BillingClient OK.
     */
    public static void notifyPurchases(BillingManager billingManager, BillingResult billingResult, List purchases) {
        if (billingManager.billingClient == null || billingResult.getResponseCode() != 0) {
            int i = billingResult.getResponseCode();
            return;
        }
        billingManager.processPurchases(billingResult, purchases);
    }

    /**
     * The mode 1 callback applies the same filter: only code 0 reaches processPurchases while a
     * client is held.
     */
    public static void dispatchPurchases(BillingManager billingManager, BillingResult billingResult, List purchases) {
        if (billingManager.billingClient == null || billingResult.getResponseCode() != 0) {
            int i = billingResult.getResponseCode();
            return;
        }
        billingManager.processPurchases(billingResult, purchases);
    }

    /**
     * For code 0, each purchase is verified from its original JSON and signature. A purchase that
     * fails verification, or throws during it, is skipped. A verified purchase not in state 1
     * (PURCHASED), or one already acknowledged, is stored as is. A purchased but unacknowledged
     * one is acknowledged first and then stored. Example: a list with one valid pending purchase
     * and one valid new purchase adds two entries and makes one acknowledgePurchase call.
     */
    public final void processPurchases(BillingResult billingResult, List list) {
        switch (kind) {
            case 0:
                if (billingResult.getResponseCode() == 0) {
                    if (list != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            boolean isPurchaseValid;
                            String json = purchase.getOriginalJson();
                            String sig = purchase.getSignature();
                            try {
                                // An IOException counts as a failed check, so that purchase is
                                // neither stored nor acknowledged.
                                isPurchaseValid = AppUtils.verifySignature(json, sig);
                            } catch (IOException e) {
                                Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                                isPurchaseValid = false;
                            }
                            if (!isPurchaseValid) {
                                purchase.toString();
                            } else if (
                                    purchase.getPurchaseState() != 1 ||
                                            purchase.isAcknowledged()
                            ) {
                                purchase.toString();
                                purchases.add(purchase);
                            } else {
                                String token = purchase.getPurchaseToken();
                                // A missing token exits processPurchases at once. Later purchases
                                // in the list are not examined, and the listener is not called for
                                // this result.
                                if (token == null) {
                                    WeekField.throwIllegalArgument("Purchase token must be set");
                                    return;
                                } else {
                                    AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                                    // If the client has already been ended and set to null,
                                    // acknowledgement is skipped but the purchase is still stored.
                                    BillingClient client = billingClient;
                                    if (client != null) {
                                        // The acknowledgement result is not inspected, so the
                                        // purchase is stored whatever the outcome.
                                        AcknowledgePurchaseResponseListener ackListener = result -> { };
                                        client.acknowledgePurchase(ackParams, ackListener);
                                    }
                                }
                                purchase.toString();
                                purchases.add(purchase);
                            }
                        }
                    }
                    // This runs even when list is null, so every code 0 result that gets through
                    // the loop reports the current accumulated list.
                    SelectionListener selectionListener = (SelectionListener) listener;
                    selectionListener.onSelectionChanged(purchases);
                }
                break;
            default:
                // Mode 1 path. It matches mode 0 except that it uses ListUtils for verification.
                BaseActivity baseActivity = (BaseActivity) context;
                int i = billingResult.getResponseCode();
                if (i == 0) {
                    if (list != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            boolean isPurchaseValid;
                            String json = purchase.getOriginalJson();
                            String sig = purchase.getSignature();
                            try {
                                isPurchaseValid = ListUtils.verifyPurchase(json, sig);
                            } catch (IOException e) {
                                Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                                isPurchaseValid = false;
                            }
                            if (!isPurchaseValid) {
                                purchase.toString();
                            } else if (
                                    purchase.getPurchaseState() != 1 ||
                                            purchase.isAcknowledged()
                            ) {
                                purchase.toString();
                                purchases.add(purchase);
                            } else {
                                String token = purchase.getPurchaseToken();
                                if (token == null) {
                                    WeekField.throwIllegalArgument("Purchase token must be set");
                                    return;
                                } else {
                                    AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                                    BillingClient client = billingClient;
                                    if (client != null) {
                                        AcknowledgePurchaseResponseListener ackListener = result -> { };
                                        client.acknowledgePurchase(ackParams, ackListener);
                                    }
                                }
                                purchase.toString();
                                purchases.add(purchase);
                            }
                        }
                    }
                    ItemsChangeListener itemsChangeListener = (ItemsChangeListener) listener;
                    itemsChangeListener.onItemsChanged(purchases);
                } else if (i == 7) {
                    if (baseActivity != null && list != null) {
                        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                            Purchase purchase = (Purchase) iterator.next();
                            if (purchase.getPurchaseState() != 1) {
                                continue;
                            }
                            if (purchase.isAcknowledged()) {
                                List productIds = purchase.getProducts();
                                if (productIds.contains("nice_widget_ad_free")) {
                                    ListUtils.setAdFree(baseActivity, true);
                                } else if (productIds.contains("nice_widget_prime_all")) {
                                    ListUtils.setPrimeAll(baseActivity);
                                }
                            }
                        }
                    }
                } else if (i == 8 || i == 1) {
                } else {
                    int e = PrimeProActivity.NO_FLAGS;
                }
                break;
        }
    }
}
