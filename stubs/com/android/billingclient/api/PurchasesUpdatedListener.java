// Stand-in for Google Play Billing (com.android.billingclient): hears of new purchases; with no billing
// service none ever comes.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
