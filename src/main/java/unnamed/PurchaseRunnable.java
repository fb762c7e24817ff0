package unnamed;

/**
 * The purchase of an in-app product from the Pro screen: the activity's purchase task for that
 * product, so a failed connection reports it with the activity's fail broadcast.
 */
public final class PurchaseRunnable extends ActivityPurchaseTask {
    public final BillingManager billingManager;
    public final String skuId;

    public PurchaseRunnable(BillingManager billingManager, String skuId) {
        super(billingManager, skuId, "inapp");
        this.billingManager = billingManager;
        this.skuId = skuId;
    }
}
