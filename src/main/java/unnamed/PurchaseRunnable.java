package unnamed;

public final class PurchaseRunnable implements Runnable {
    public final BillingManager billingManager;
    public final String skuId;

    public PurchaseRunnable(BillingManager billingManager, String skuId) {
        this.billingManager = billingManager;
        this.skuId = skuId;
    }

    @Override
    public void run() {
        this.billingManager.runWhenReady(this.skuId, "inapp");
    }
}
