package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesResultCallback {
    void onPurchasesResult(BillingResult billingResult, List purchases);
}
