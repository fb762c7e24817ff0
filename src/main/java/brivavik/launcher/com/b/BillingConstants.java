/*
 * Holds the product id string of the in-app purchase.
 */
package brivavik.launcher.com.b;

public final class BillingConstants {
    public static final String PURCHASE_SKU = "brivavik_prime_forever";
}
