// Stand-in for Google Play Billing's QueryProductDetailsParams: the products asked about.
package com.android.billingclient.api;

import java.util.List;

public class g_2 {
    final List<b_2> products;

    private g_2(List<b_2> products) {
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

        public g_2 a() {
            // Takes any list, even null or empty; Play Billing rejects an empty product list.
            return new g_2(products);
        }
    }

    /** A product asked about: its id and type ("inapp" or "subs"). */
    public static class b_2 {
        final String productId;
        final String productType;

        private b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            public b_2 a() {
                // Takes a null id or type; Play Billing's build throws when either is missing.
                return new b_2(productId, productType);
            }
        }
    }
}
