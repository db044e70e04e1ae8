// Stand-in for Google Mobile Ads' AdView: a plain view for a banner, with no ad network behind it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The banner loads later, on the main looper: the listener set by then is told onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        // Ad size and ad unit id are not checked here; the real AdView throws
        // IllegalStateException when either is unset before loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            responseInfo = new ResponseInfo(AdView.class.getName());
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Null until a banner has loaded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
