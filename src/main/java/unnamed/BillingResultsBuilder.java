/*
 * Collects product parameters and SKU details through setters, then builds the billing flow
 * parameters from the details alone.
 */
package unnamed;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class BillingResultsBuilder {
    public ArrayList productParamsList;
    public SkuDetails details;

    public void setProductParamsList(ArrayList productParamsList) {
        this.productParamsList = productParamsList;
    }

    public void setDetails(SkuDetails details) {
        this.details = details;
    }

    public BillingFlowParams validateAndBuildParams() {
        // Fails only when both are missing; a non-empty product list with null details passes this
        // check.
        if ((this.productParamsList == null || this.productParamsList.isEmpty()) && this.details == null) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        return BillingFlowParams.newBuilder().setSkuDetails(this.details).build();
    }
}
