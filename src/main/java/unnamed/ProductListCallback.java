package unnamed;

import java.util.List;

public interface ProductListCallback {
    void onProductsResult(BillingResult billingResult, List products);
}
