// Stand-in for Google Play Billing's consume params.
package j1;

public class j_2 {
    private final String purchaseToken;

    private j_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public j_2 a() {
            // Play Billing throws without a token, but this stub builds with null.
            return new j_2(purchaseToken);
        }
    }
}
