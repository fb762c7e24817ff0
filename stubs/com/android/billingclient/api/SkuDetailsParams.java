// Stand-in for Google Play Billing (com.android.billingclient): the SKUs and their type for a SKU details query.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * build accepts an unset SKU list or type, where the library's build throws
 * IllegalArgumentException if either is missing.
 */
public final class SkuDetailsParams {
    private final List<String> skusList;
    private final String type;

    private SkuDetailsParams(List<String> skusList, String type) {
        this.skusList = skusList;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> skusList;
        private String type;

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skusList, type);
        }
    }
}
