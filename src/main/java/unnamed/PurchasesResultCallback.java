package unnamed;

import java.util.List;

public interface PurchasesResultCallback {
    void onPurchasesResult(BillingResult billingResult, List purchases);
}
