// Stand-in for Google Play Billing's product details listener.
package j1;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;

import java.util.List;

public interface m_2 {
    void onProductDetailsResponse(d_2 billingResult, List<f_2> productDetailsList);
}
