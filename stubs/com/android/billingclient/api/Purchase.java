// Stand-in for Google Play Billing's Purchase: a snapshot of an owned purchase as the store saw it
// when it answered.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final List<String> productIds;
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    /** @param purchaseState 1 for purchased */
    public Purchase(List<String> productIds, int purchaseState, String purchaseToken, boolean acknowledged) {
        // Unlike the library's Purchase, which is built from the purchase's JSON and signature,
        // this one takes its fields directly.
        this.productIds = productIds;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public List<String> b() {
        return productIds;
    }

    public int c() {
        return purchaseState;
    }

    public String d() {
        return purchaseToken;
    }

    public boolean f() {
        return acknowledged;
    }
}
