package unnamed;

/**
 * One product of a billing product query: its id and its type ("inapp" or "subs").
 */
public final class BillingProduct {
    public final String productId;
    public final String productType;

    public BillingProduct(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
