// Stand-in for Google Play Billing (com.android.billingclient): a product's store listing and offers. The
// stand-in client never finds one.
package com.android.billingclient.api;

import java.util.List;

/**
 * Abstract with a private constructor, so no instance can exist outside this class, whereas
 * product queries in the library return concrete instances.
 */
public abstract class ProductDetails {
    private ProductDetails() {
    }

    public abstract String getProductId();

    public abstract String getProductType();

    public abstract OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class OneTimePurchaseOfferDetails {
        private OneTimePurchaseOfferDetails() {
        }

        public abstract String getFormattedPrice();
    }

    public abstract static class SubscriptionOfferDetails {
        private SubscriptionOfferDetails() {
        }

        public abstract String getOfferToken();

        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {
        private PricingPhases() {
        }

        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {
        private PricingPhase() {
        }

        public abstract String getBillingPeriod();

        public abstract String getFormattedPrice();
    }
}
