/*
 * Takes a billing result together with the purchases it reports.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesUpdatedListener {
    void processPurchases(BillingResult billingResult, List purchases);
}
