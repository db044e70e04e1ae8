// Stand-in for Google Play Billing's owned-purchases listener.
package j1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface o_2 {
    void onQueryPurchasesResponse(d_2 billingResult, List<Purchase> purchases);
}
