// Stand-in for Google Mobile Ads' RewardedAd: no ad network behind it, so every load brings an ad
// and the user watches each shown ad to the end and closes it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final ResponseInfo responseInfo = new ResponseInfo(RewardedAd.class.getName());
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    /** The callback gets the ad later, on the main looper, never inside this call. */
    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * The user watches the ad to the end and closes it: at once, onAdShowedFullScreenContent, the
     * reward listener with one "reward", then onAdDismissedFullScreenContent.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // With no callback set this throws NullPointerException; the real RewardedAd can be shown
        // without one, and its reward type and amount come from the ad unit, not fixed values.
        fullScreenContentCallback.onAdShowedFullScreenContent();
        rewardListener.onUserEarnedReward(new RewardItem("reward", 1));
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
