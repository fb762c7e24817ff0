package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.collection.dalnorio.BaseActivity;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.google.android.gms.internal.play_billing.zzb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Works in one of two modes chosen by the constructor. Mode 0 reports to a SelectionListener and
 * mode 1 to an ItemsChangeListener. processPurchases casts the listener based on kind, so the two
 * must stay paired.
 */
public final class BillingManager {
    public lg billingClient;
    public final Object listener;
    public final Activity context;
    public boolean ready;
    public final ArrayList purchases;
    public final ArrayList failedPurchases;
    public final ArrayList restoredPurchases;
    public final ArrayList subscriptions;
    public final ArrayList inAppPurchases;
    public final int kind;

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
        BillingOptions options = new BillingOptions(25);
        billingClient = new lg(options, activity, this);
        // Mode 0 starts its work on the async executor. Mode 1 instead hands its startup task to
        // client.h.
        AsyncExecutor.execute(new OnAnimationRunnable(this, 3));
    }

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
        BillingOptions options = new BillingOptions(25);
        lg client = new lg(options, baseActivity, this);
        this.billingClient = client;
        StartupTask startupTask = new StartupTask(this, 0);
        client.h(new ActionHandler2(this, 13, startupTask, false));
    }
    /**
     * Runs the purchase task at once when ready is set. Otherwise it queues the task through
     * billingClient.h.
     */
    public void runWhenReady(String skuId, String productType) {
        Runnable runnable = new PurchaseTask(this, skuId, productType);
        if (this.ready) {
            runnable.run();
        } else {
            this.billingClient.h(new ActionHandler2(this, 12, runnable, false));
        }
    }

    /**
     * Does nothing when there is no client or c() is false. Afterwards billingClient is null, so
     * notifyPurchases and dispatchPurchases drop any later results.
     */
    public void endConnection() {
        lg client = this.billingClient;
        if (client != null && client.c()) {
            lg activeClient = this.billingClient;
            activeClient.n(tj3.c(12));
            try {
                if(activeClient.d != null) {
                    w3 receivers = activeClient.d;
                    // Both receivers are unregistered with the same context taken from the
                    // receiver holder.
                    xj3 firstReceiver = (xj3)receivers.e;
                    Context receiverContext = (Context)receivers.b;
                    firstReceiver.c(receiverContext);
                    ((xj3)receivers.f).c(receiverContext);
                }

                if(activeClient.h != null) {
                    sj3 connection = activeClient.h;
                    // Clears the connection state under its own lock, so code holding connection.a
                    // sees c and b change together.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }

                // Unbinds only when both the connection and the service are set.
                if(activeClient.h != null && activeClient.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    activeClient.e.unbindService(activeClient.h);
                    activeClient.h = null;
                }

                activeClient.g = null;
                ExecutorService executorService = activeClient.B;
                if(executorService != null) {
                    // shutdownNow also interrupts tasks that are already running.
                    executorService.shutdownNow();
                    activeClient.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // State 3 is set even if teardown threw partway through.
                activeClient.a = 3;
            }
            this.billingClient = null;
        }
    }

    /**
     * Only response code 0 reaches processPurchases, and only while a client exists. As a result,
     * processPurchases' code 7 branch runs only on direct calls.
     */
    public static void notifyPurchases(BillingManager billingManager, bh billingResult, List purchases) {
        if (billingManager.billingClient == null || billingResult.a != 0) {
            int i = billingResult.a;
            return;
        }
        billingManager.processPurchases(billingResult, purchases);
    }

    public static void dispatchPurchases(BillingManager billingManager, bh billingResult, List purchases) {
        if (billingManager.billingClient == null || billingResult.a != 0) {
            int i = billingResult.a;
            return;
        }
        billingManager.processPurchases(billingResult, purchases);
    }

    /**
     * purchases is never cleared here. Each call appends to it, and the listener receives the
     * whole accumulated list.
     */
    public final void processPurchases(bh billingResult, List list) {
        switch (kind) {
            case 0:
                if (billingResult.a == 0) {
                    if (list != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            boolean isPurchaseValid;
                            String json = purchase.a;
                            JSONObject json1 = purchase.c;
                            String sig = purchase.b;
                            try {
                                // A purchase that fails verification, or whose check throws
                                // IOException, is skipped and not reported.
                                isPurchaseValid = BillingUtils.verifyPurchase(json, sig);
                            } catch (IOException e) {
                                Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                                isPurchaseValid = false;
                            }
                            // A state other than 1, or an already acknowledged purchase, is added
                            // without acknowledging. A missing "acknowledged" field defaults to
                            // true, so it counts as acknowledged.
                            if (!isPurchaseValid) {
                                purchase.toString();
                            } else if (
                                    purchase.a() != 1 ||
                                            json1.optBoolean("acknowledged", true)
                            ) {
                                purchase.toString();
                                purchases.add(purchase);
                            } else {
                                // Uses "token" and falls back to "purchaseToken" when it is
                                // absent.
                                String token = json1.optString("token", json1.optString("purchaseToken"));
                                if (token == null) {
                                    WeekField.fail("Purchase token must be set");
                                    return;
                                } else {
                                    CurveInterpolator curveInterpolator = new CurveInterpolator(2);
                                    curveInterpolator.value = token;
                                    lg client = billingClient;
                                    if (client != null) {
                                        ColorTheme ackListener = new ColorTheme(25);
                                        // Acknowledgement is sent only while a client exists. The
                                        // purchase is added to the list either way, without
                                        // waiting for the result.
                                        client.a(curveInterpolator, ackListener);
                                    }
                                }
                                purchase.toString();
                                purchases.add(purchase);
                            }
                        }
                    }
                    // The listener is notified even when list is null. It receives whatever
                    // purchases already holds.
                    SelectionListener selectionListener = (SelectionListener) listener;
                    selectionListener.onPurchases(purchases);
                }
                break;
            default:
                // Mode 1 path. It matches mode 0 except that it uses ListUtils for verification
                // and ColorTheme(26) for the acknowledgement listener.
                BaseActivity baseActivity = (BaseActivity) context;
                int i = billingResult.a;
                if (i == 0) {
                    if (list != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            boolean isPurchaseValid;
                            String json = purchase.a;
                            JSONObject json1 = purchase.c;
                            String sig = purchase.b;
                            try {
                                isPurchaseValid = ListUtils.verifyPurchase(json, sig);
                            } catch (IOException e) {
                                Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                                isPurchaseValid = false;
                            }
                            if (!isPurchaseValid) {
                                purchase.toString();
                            } else if (
                                    purchase.a() != 1 ||
                                            json1.optBoolean("acknowledged", true)
                            ) {
                                purchase.toString();
                                purchases.add(purchase);
                            } else {
                                String token = json1.optString("token", json1.optString("purchaseToken"));
                                if (token == null) {
                                    WeekField.fail("Purchase token must be set");
                                    return;
                                } else {
                                    CurveInterpolator curveInterpolator = new CurveInterpolator(2);
                                    curveInterpolator.value = token;
                                    lg client = billingClient;
                                    if (client != null) {
                                        ColorTheme ackListener = new ColorTheme(26);
                                        client.a(curveInterpolator, ackListener);
                                    }
                                }
                                purchase.toString();
                                purchases.add(purchase);
                            }
                        }
                    }
                    ItemsChangeListener itemsChangeListener = (ItemsChangeListener) listener;
                    itemsChangeListener.onPurchases(purchases);
                } else if (i == 7) {
                    if (baseActivity != null && list != null) {
                        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                            Purchase purchase = (Purchase) iterator.next();
                            if (purchase.a() != 1) {
                                continue;
                            }
                            if (purchase.c.optBoolean("acknowledged", true)) {
                                ArrayList productIds = purchase.b();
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
