/*
 * Chooses a lookup API by what the billing client supports. With product details it queries one
 * product by id and type; otherwise it uses the older SKU details query. Each callback handler
 * gets this task, which exposes the billing manager, the sku and its type.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;

/**
 * Purchase of one product from a widget-box screen. The product is looked up first; the answer
 * launches the billing flow from that screen, or sends the purchase-fail broadcast.
 */
public class ActivityPurchaseTask implements Runnable {
    public final BillingManager billing;
    public final String sku;
    public final String skuType;

    public ActivityPurchaseTask(BillingManager billing, String sku, String skuType) {
        this.billing = billing;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public final void run() {
        BillingClient client = billing.billingClient;
        // Only an OK response takes the product details path; any other code, such as not
        // supported, takes the SKU path.
        if (client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode() == BillingClient.BillingResponseCode.OK) {
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(skuType)
                            .build()))
                    .build();
            // Asynchronous: run returns before the answer, which goes to ActionHandler2 along with
            // a fresh BillingFlowParams builder.
            client.queryProductDetailsAsync(params, new ActionHandler2(this, 15, BillingFlowParams.newBuilder(), false));
        } else {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(sku))
                    .setType(skuType)
                    .build();
            // The older API takes the same single sku as a one-element list.
            client.querySkuDetailsAsync(params, new ReflectionAndPurchaseHandler(this, 5));
        }
    }
}
