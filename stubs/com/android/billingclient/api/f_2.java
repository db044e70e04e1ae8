// Stand-in for Google Play Billing's ProductDetails: a product of the store, with its one-time
// offer (in-app product) or its subscription offers. Tests make them and give them to BillingStore.
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    private final String productId;
    private final String productType;
    private final String title;
    private final b_2 oneTimeOffer;
    private final List<e_2> subscriptionOffers;

    /**
     * @param productType "inapp" or "subs"
     * @param oneTimeOffer the price of an in-app product, null for a subscription
     * @param subscriptionOffers the offers of a subscription, null for an in-app product
     */
    public f_2(String productId, String productType, String title, b_2 oneTimeOffer,
            List<e_2> subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimeOffer = oneTimeOffer;
        this.subscriptionOffers = subscriptionOffers;
    }

    public String a() {
        return title;
    }

    public b_2 b() {
        return oneTimeOffer;
    }

    public String c() {
        return productId;
    }

    public String d() {
        return productType;
    }

    public List<e_2> e() {
        return subscriptionOffers;
    }

    /** A one-time offer: the price of an in-app product. */
    public static class b_2 {
        private final String formattedPrice;
        private final long priceMicros;
        private final String currencyCode;

        public b_2(String formattedPrice, long priceMicros, String currencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceMicros = priceMicros;
            this.currencyCode = currencyCode;
        }

        public String a() {
            return formattedPrice;
        }

        public long b() {
            return priceMicros;
        }

        public String c() {
            return currencyCode;
        }
    }

    /** A pricing phase of a subscription offer, priced as a one-time offer is. */
    public static class c_2 extends b_2 {
        public c_2(String formattedPrice, long priceMicros, String currencyCode) {
            super(formattedPrice, priceMicros, currencyCode);
        }
    }

    /** The pricing phases of a subscription offer. */
    public static class d_2 {
        private final List<c_2> pricingPhases;

        d_2(List<c_2> pricingPhases) {
            this.pricingPhases = pricingPhases;
        }

        public List<c_2> a() {
            return pricingPhases;
        }
    }

    /** A subscription offer: a base plan, the token that buys it, and its pricing phases. */
    public static class e_2 {
        private final String basePlanId;
        private final String offerToken;
        private final d_2 pricingPhases;

        public e_2(String basePlanId, String offerToken, List<c_2> pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
            this.pricingPhases = new d_2(pricingPhases);
        }

        public String a() {
            return basePlanId;
        }

        public String b() {
            return offerToken;
        }

        public d_2 c() {
            return pricingPhases;
        }
    }
}
