// Stand-in for Google Play Billing (com.android.billingclient): a purchase. The stand-in client answers unpaid,
// so no purchase ever exists.
package com.android.billingclient.api;

import java.util.ArrayList;

public abstract class Purchase {
    private Purchase() {
    }

    public abstract String getOriginalJson();

    public abstract String getSignature();

    public abstract int getPurchaseState();

    public abstract boolean isAcknowledged();

    public abstract String getPurchaseToken();

    public abstract ArrayList<String> getProducts();
}
