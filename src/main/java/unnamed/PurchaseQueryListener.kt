package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Receives the answers of the billing queries of the prime screen: the product details and the
 * purchase history.
 */
interface PurchaseQueryListener {
    fun showSkuDetails(responseCode: BillingResult, skuDetailsList: List<SkuDetails>?)

    fun handlePurchaseHistory(result: BillingResult, purchases: ArrayList<Purchase>)
}
