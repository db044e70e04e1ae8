// Stand-in for Google Play Billing's BillingFlowParams: what a launched purchase buys.
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    final List<b_2> products;

    private c_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public c_2 a() {
            // Builds with any list set, even null or empty; Play Billing's build throws when no
            // products are given.
            return new c_2(products);
        }
    }

    /** One product to buy, with the offer token of the subscription offer bought. */
    public static class b_2 {
        final f_2 productDetails;
        final String offerToken;

        private b_2(f_2 productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private f_2 productDetails;
            private String offerToken;

            public Builder c(f_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public b_2 a() {
                // No checks here; Play Billing's build throws without product details, or without
                // an offer token for a subscription.
                return new b_2(productDetails, offerToken);
            }
        }
    }
}
