/*
 * Starts a purchase of one sku through the BillingManager's billingClient and broadcasts connect
 * or purchase-fail intents to this app's own package. When the feature check returns 0, the
 * billing library's OK code, it uses ProductDetails: if both the failedPurchases and subscriptions
 * caches are empty it queries details asynchronously and returns, otherwise it looks up the sku in
 * the cache for its type and launches the flow. Otherwise it uses SkuDetails from
 * restoredPurchases or inAppPurchases and queries asynchronously when the sku is not cached.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetails;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Processes purchase task.
 */

public final class PurchaseTask implements Runnable {

    public final String sku;
    public final BillingManager billing;
    /**
     * Compared with "inapp"; on the ProductDetails path any other value is handled as a
     * subscription.
     */
    public final String skuType;

    public PurchaseTask(BillingManager billing, String sku, String skuType) {
        this.billing = billing;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public final void run() {

        BillingResultsBuilder builder = new BillingResultsBuilder();

        boolean result = this.billing.billingClient
                .isFeatureSupported("fff")
                .getResponseCode() == 0;

        if (result) {

            // The query runs only when both caches are empty, whatever skuType is; if only the
            // other type's cache holds entries, the lookup below finds nothing and the fail
            // broadcast is sent.
            if (this.billing.failedPurchases.isEmpty()
                    && this.billing.subscriptions.isEmpty()) {

                ArrayList params = new ArrayList<>();

                ItemTypeFilter itemTypeFilter = new ItemTypeFilter(0);

                // Maps skuType to the query's product type: "inapp" stays, and anything else
                // becomes "subs".
                itemTypeFilter.type = TextUtils.equals("inapp", this.skuType) ?
                        "inapp" :
                        "subs";
                itemTypeFilter.id = this.sku;

                /*
                 * Create and add product params.
                 */
                params.add(itemTypeFilter.build());

                /*
                 * Create FlowSource.
                 */
                FlowSource flowSource = new FlowSource(24, false);

                /*
                 * Transfer params to FlowSource instance.
                 */
                flowSource.validateProductList(params);

                /*
                 * Create Callback and start query.
                 */
                ErrorReporter errorReporter = new ErrorReporter(flowSource);

                // The query is built from the sku id and type alone; the result goes to the
                // ActionHandler2 callback, which is given this task and the shared builder, and
                // run returns without launching a flow.
                this.billing.billingClient
                        .queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder().setProductId(itemTypeFilter.id).setProductType(itemTypeFilter.type).build())).build(),
                                new ActionHandler2(this, 14, builder, false));
                return;
            }

            /*
             * Broadcasts the connect intent.
             */
            Intent connectIntent = new Intent("com.norsalix.launcher.cool.SEND_CONNECT_INTENT")
                    .setPackage("com.norsalix.launcher.cool");
            // On this path the connect broadcast goes out before any lookup or launch, and it is
            // skipped when context is null.
            Context context = this.billing.context;

            if (context != null) {
                context.sendBroadcast(connectIntent);
            }

            ProductDetails skuDetail;
            BillingFlowParams billingResults = null;
            BillingResult billingResult = null;

            // failedPurchases is searched for "inapp", and subscriptions for every other type.
            boolean type = TextUtils.equals(this.skuType, "inapp");

            if (type) {

                // Only the first cached entry whose product id equals sku is used; the loop breaks
                // after building params.
                for (int i = 0; i < this.billing.failedPurchases.size(); ++i) {

                    skuDetail = (ProductDetails) this.billing.failedPurchases.get(i);

                    String failedSku = skuDetail.getProductId();

                    if (TextUtils.equals(this.sku, failedSku)) {

                        ArrayList params = new ArrayList<>();

                        ActionHandler2 paramsBuilder = new ActionHandler2(11, false);

                        paramsBuilder.setProductDetails(skuDetail);

                        skuDetail.toString();

                        /*
                         * Create and add product params.
                         */
                        params.add(paramsBuilder.buildParams());

                        builder.setProductParamsList(params);

                        billingResults = builder.validateAndBuildParams();
                        break;
                    }
                }

            } else {

                for (int i = 0; i < this.billing.subscriptions.size(); ++i) {

                    skuDetail = (ProductDetails) this.billing.subscriptions.get(i);

                    String subscribedSku = skuDetail.getProductId();

                    if (TextUtils.equals(this.sku, subscribedSku)) {

                        ArrayList params = new ArrayList<>();

                        ActionHandler2 paramsBuilder = new ActionHandler2(11, false);

                        paramsBuilder.setProductDetails(skuDetail);

                        // When the subscription has offers, the first offer's token is attached;
                        // with no offers, no token is set.
                        if (ListUtils.isNotEmpty(skuDetail.getSubscriptionOfferDetails())) {
                            paramsBuilder.setOfferToken(skuDetail.getSubscriptionOfferDetails().get(0).getOfferToken());
                        }

                        skuDetail.toString();

                        /*
                         * Add product params.
                         */
                        params.add(paramsBuilder.buildParams());

                        builder.setProductParamsList(params);

                        billingResults = builder.validateAndBuildParams();
                        break;
                    }
                }

            }

            // billingResults stays null when no cached entry matched, so no flow is launched and
            // billingResult remains null.
            if (billingResults != null) {
                billingResult = this.billing.billingClient.launchBillingFlow(this.billing.context, billingResults);
            }
            Objects.toString(billingResult);

            // The fail broadcast covers both a missing match and a launch response other than 0.
            if (billingResult == null || billingResult.getResponseCode() != 0) {
                /*
                 * Broadcasts the purchase fail intent.
                 */
                Intent purchaseFailIntent = new Intent("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT")
                        .setPackage("com.norsalix.launcher.cool");
                this.billing.context.sendBroadcast(purchaseFailIntent);
            }

        } else {

            boolean found;

            // restoredPurchases takes precedence: inAppPurchases is searched only when
            // restoredPurchases is empty, so a miss in a non-empty restoredPurchases goes straight
            // to the query.
            if (this.billing.restoredPurchases.size() > 0) {

                found = false;

                // Iterates while holding the list's monitor and copies the first entry whose sku
                // matches into the builder.
                synchronized (this.billing.restoredPurchases) {

                    for (int i = 0; i < this.billing.restoredPurchases.size(); i++) {

                        SkuDetails detail = (SkuDetails) this.billing.restoredPurchases.get(i);

                        if (TextUtils.equals(this.sku, detail.getSku())) {
                            builder.setDetails((SkuDetails) this.billing.restoredPurchases.get(i));
                            found = true;
                            break;
                        }
                    }
                }

            } else {

                found = false;

                if (this.billing.inAppPurchases.size() > 0) {

                    synchronized (this.billing.inAppPurchases) {

                        for (int i = 0; i < this.billing.inAppPurchases.size(); i++) {

                            SkuDetails detail = (SkuDetails) this.billing.inAppPurchases.get(i);

                            if (TextUtils.equals(this.sku, detail.getSku())) {
                                builder.setDetails((SkuDetails) this.billing.inAppPurchases.get(i));
                                found = true;
                                break;
                            }
                        }
                    }

                }

            }

            // When the sku is not cached, its details are fetched by query instead of launching
            // directly.
            if (!found) {

                // A single-element sku list is copied into the query params.
                ArrayList<String> params = new ArrayList<>();
                params.add(this.sku);

                ArrayList<String> itemsList = new ArrayList<>(params);

                SkuQueryParams queryParams = new SkuQueryParams(10, false);
                queryParams.skuType = this.skuType;
                queryParams.skuList = itemsList;

                /*
                 * Query SKU details.
                 */
                this.billing.billingClient
                        .querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(queryParams.skuList).setType(queryParams.skuType).build(),
                                new ReflectionAndPurchaseHandler(this, 4));
                // run ends here; the ReflectionAndPurchaseHandler callback, given this task,
                // receives the query result.
                return;
            }

            // On this path the connect broadcast is sent only after launchBillingFlow returns 0.
            boolean isPurchased = this.billing.billingClient
                    .launchBillingFlow(this.billing.context, builder.validateAndBuildParams())
                    .getResponseCode() == 0;

            // Only response code 0 sends the connect broadcast; any other code sends purchase
            // fail.
            if (isPurchased) {

                /*
                 * Broadcasts the connect intent.
                 */
                Intent connectIntent = new Intent("com.norsalix.launcher.cool.SEND_CONNECT_INTENT")
                        .setPackage("com.norsalix.launcher.cool");
                Context context = this.billing.context;

                if (context != null) {
                    context.sendBroadcast(connectIntent);
                }

            } else {

                /*
                 * Broadcasts the purchase fail intent.
                 */
                Intent purchaseFailIntent = new Intent("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT")
                        .setPackage("com.norsalix.launcher.cool");
                this.billing.context.sendBroadcast(purchaseFailIntent);
            }

        }

    }

}
