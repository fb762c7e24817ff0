package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ProductListCallback {
    void onProductsResult(BillingResult billingResult, List products);
}
