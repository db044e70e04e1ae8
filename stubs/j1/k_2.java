// Stand-in for Google Play Billing's consume listener.
package j1;

import com.android.billingclient.api.d_2;

public interface k_2 {
    void a(d_2 billingResult, String purchaseToken);
}
