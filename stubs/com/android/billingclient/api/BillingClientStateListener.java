// Stand-in for Google Play Billing (com.android.billingclient): hears how the connection set-up ended.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
