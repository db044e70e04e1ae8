// Stand-in for Google Play Billing's connection (client state) listener.
package j1;

import com.android.billingclient.api.d_2;

public interface h_2 {
    void onBillingSetupFinished(d_2 billingResult);

    void onBillingServiceDisconnected();
}
