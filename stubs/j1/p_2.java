// Stand-in for Google Play Billing's purchases-updated listener.
package j1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface p_2 {
    /** The list is null when no purchase came of it. */
    void onPurchasesUpdated(d_2 billingResult, List<Purchase> purchases);
}
