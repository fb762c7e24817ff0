package unnamed;

import java.util.List;

public interface PurchasesUpdatedListener {
    void processPurchases(BillingResult billingResult, List purchases);
}
