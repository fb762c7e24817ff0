package unnamed;

/**
 * Outcome of a billing query handed to BillingSetupListener and BillingQueryListener.
 */
public final class PurchaseResult {
}
