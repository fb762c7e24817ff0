/*
 * Callback taking a billing result and an untyped list of query results.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface ProductQueryCallback {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList list);
}
