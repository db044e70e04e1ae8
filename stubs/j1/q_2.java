// Stand-in for Google Play Billing's owned-purchases query params.
package j1;

public class q_2 {
    private final String productType;

    private q_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    /** "inapp" or "subs". */
    public String getProductType() {
        return productType;
    }

    public static class Builder {
        private String productType;

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        public q_2 a() {
            // Play Billing throws without a product type, but this stub builds with null.
            return new q_2(productType);
        }
    }
}
