/*
 * Connects a Cocos2d-x JavaScript game to the Google Mobile Ads SDK through static methods for a
 * banner, an app-open ad, an interstitial ad and a rewarded ad. setContext stores the Context,
 * Activity and Cocos2dxActivity that the other methods use, so it has to run first. Each
 * full-screen ad follows a load-then-show cycle: a load call stores the ad in a static field, a
 * show call checks that field on the UI thread, and the SDK callbacks clear the field and, after a
 * dismissal, start the next load. Results go back to the script by evaluating a call on the
 * CCBridge component through Cocos2dxJavascriptJavaBridge on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdmobObject {
    /**
     * Ad unit IDs that the matching load method passes to the SDK; nothing in this class changes
     * them after class initialisation.
     */
    private static String BannerAdId = "YOUR_BANNER_AD_UNIT_ID";
    private static String RewardedAdId = "YOUR_REWARDED_AD_UNIT_ID";
    private static String InterstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static String AppOpenAdId = "YOUR_APP_OPEN_AD_UNIT_ID";

    /**
     * All state is static, so there is one set of ads per process; each full-screen ad field is
     * null until its load succeeds and goes back to null once that ad is dismissed or fails to
     * show.
     */
    private static Context mContext;
    private static AdView mAdView;
    private static InterstitialAd mInterstitialAd;
    private static RewardedAd rewardedAd;
    private static AppOpenAd appOpenAd;
    /**
     * These guards are used only by the app-open flow: isLoadingAd blocks a second request while
     * one is in flight, and isShowingAd blocks a second show while an ad is on screen.
     */
    private static boolean isLoadingAd = false;
    private static boolean isShowingAd = false;

    private static Activity mActivity;
    private static Cocos2dxActivity mCocos2dxActivity;
    /**
     * Holds the banner view; it is null until loadBanner runs, which is why the show and hide
     * methods check it first.
     */
    private static LinearLayout bannerLayout;

    /**
     * An app-open ad counts as available as soon as one is stored; no age or expiry check is made.
     */
    private static boolean isAdAvailable() {
        return AdmobObject.appOpenAd != null;
    }

    /**
     * Starts at most one app-open load. It returns at once if a load is already in flight or an ad
     * is already stored, and both load callbacks clear the flag, so the next call can try again
     * after a failed load.
     */
    public static void loadAppOpenAd() {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                mContext, AdmobObject.AppOpenAdId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d("AdMob", "AppOpenAd was loaded.");
                        AdmobObject.appOpenAd = ad;
                        AdmobObject.isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AdMob", "AppOpenAd onAdFailedToLoad: " + loadAdError.getMessage());
                        AdmobObject.isLoadingAd = false;
                    }
                });
    }

    /**
     * Runs on the UI thread. It refuses while an ad is on screen. If no ad is stored, it reports
     * failure to the script and starts a load. Otherwise it installs the callbacks and shows the
     * stored ad. For example, a first call made before any ad has arrived sends the failure call
     * and triggers loadAppOpenAd, so a later call can show the loaded ad.
     */
    public static void tryToPresentAd() {
        mActivity.runOnUiThread(() -> {
            if (isShowingAd) {
                Log.d("Admob", "AppOpenAd The app open ad is already showing.");
                return;
            }
            if (!isAdAvailable()) {
                Log.d("Admob", "AppOpenAd The app open ad is not ready yet.");
                // Script calls are queued onto the GL thread because that thread drives the
                // JavaScript engine, not the UI thread.
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each script call looks up the node named CCBridge and calls a method on
                        // its CCBridge component, so that node must be present in the current
                        // scene for the call to reach it.
                        String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallDidFailToPresentAppOpenAd();";
                        Cocos2dxJavascriptJavaBridge.evalString(jscode);
                    }
                });
                loadAppOpenAd();
                return;
            }
            // The callbacks are attached just before each show because the ad instance is dropped
            // after every dismissal or failure, and each new instance needs its own callbacks.
            AdmobObject.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("Admob", "AppOpenAd dismissed fullscreen content.");
                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallDidDismissAppOpenAd();";
                            Cocos2dxJavascriptJavaBridge.evalString(jscode);
                        }
                    });
                    // Dropping the used ad makes isAdAvailable false, so the loadAppOpenAd call
                    // below gets past its guard and fetches a fresh ad.
                    AdmobObject.appOpenAd = null;
                    AdmobObject.isShowingAd = false;
                    AdmobObject.loadAppOpenAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("Admob", adError.getMessage());
                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallDidFailToPresentAppOpenAd();";
                            Cocos2dxJavascriptJavaBridge.evalString(jscode);
                        }
                    });
                    // A failed show is handled like a dismissal: the ad is dropped, the flag is
                    // cleared and a new load begins, with only the script call being different.
                    AdmobObject.appOpenAd = null;
                    AdmobObject.isShowingAd = false;
                    AdmobObject.loadAppOpenAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("Admob", "AppOpenAd showed fullscreen content.");
                }
            });
            // The flag is set before show, so a second tryToPresentAd that arrives before the
            // dismiss callback is refused; only the dismiss and failure callbacks clear it.
            AdmobObject.isShowingAd = true;
            AdmobObject.appOpenAd.show(mActivity);
        });
    }

    /**
     * Must run before the other methods, which use these fields without null checks; the show,
     * hide and present methods call mActivity.runOnUiThread first and would throw
     * NullPointerException while it is null.
     */
    public static void setContext(Context context, Activity activity, Cocos2dxActivity cocos2dxActivity) {
        AdmobObject.mContext = context;
        AdmobObject.mActivity = activity;
        AdmobObject.mCocos2dxActivity = cocos2dxActivity;
    }

    /**
     * Visibility changes are posted to the UI thread because views may be touched only there;
     * before loadBanner has run they do nothing.
     */
    public static void showBottomAd() {
        Log.d("AdMob", "showBottomAd");
        mActivity.runOnUiThread(() -> {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideBottomAd() {
        Log.d("AdMob", "hideBottomAd");
        mActivity.runOnUiThread(() -> {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Has the same effect as hideBottomAd: the banner is only made invisible and stays attached
     * together with its AdView.
     */
    public static void removeAd() {
        Log.d("AdMob", "removeAd");
        mActivity.runOnUiThread(() -> {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Builds the banner on the calling thread, so it must be called on the UI thread because it
     * creates views and calls addContentView directly. Each call adds another layout to the
     * activity and replaces bannerLayout and mAdView with the new ones.
     */
    public static void loadBanner() {
        Log.d("AdMob", "call loadBanner 1111");

        bannerLayout = new LinearLayout(mContext);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        mAdView = new AdView(mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BannerAdId);
        AdRequest request = new AdRequest.Builder().build();
        Log.d("AdMob", "call loadBanner 3333");
        bannerLayout.addView(mAdView);
        mAdView.loadAd(request);

        // Full width, its own content height, pinned to the bottom of the activity's content frame
        // and added over the existing content.
        FrameLayout.LayoutParams adBannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adBannerParams.gravity = Gravity.BOTTOM;
        mActivity.addContentView(bannerLayout, adBannerParams);
        // The banner starts hidden, so it appears only after showBottomAd is called, even once the
        // ad has loaded.
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.INVISIBLE);
        }
        // The listener only logs; no banner event is passed on to the script.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Log.d("AdMob", "Banner onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.d("AdMob", "Banner onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("AdMob", "Banner onAdFailedToLoad");
            }

            @Override
            public void onAdImpression() {
                Log.d("AdMob", "Banner onAdImpression");
            }

            @Override
            public void onAdLoaded() {
                Log.d("AdMob", "Banner onAdLoaded");
                // Logs which mediation adapter served the ad, which helps when diagnosing
                // mediation setups.
                ResponseInfo adapterResponseInfo = mAdView.getResponseInfo();
                String adapterClassName = adapterResponseInfo.getMediationAdapterClassName();
                Log.d("AdMob", "Banner adapter class name: " + adapterClassName);
            }

            @Override
            public void onAdOpened() {
                Log.d("AdMob", "Banner onAdOpened");
            }
        });
    }

    /**
     * Unlike the app-open flow, there is no in-flight guard: each call sends a new request, and
     * the latest successful load overwrites rewardedAd.
     */
    public static void loadRewardAd() {
        Log.d("AdMob", "loadRewardAd");
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mContext, RewardedAdId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        AdmobObject.rewardedAd = ad;
                        Log.d("AdMob", "RewardAd was loaded.");
                        ResponseInfo adapterResponseInfo = AdmobObject.rewardedAd.getResponseInfo();
                        String adapterClassName = adapterResponseInfo.getMediationAdapterClassName();
                        Log.d("AdMob", "RewardAd adapter class name: " + adapterClassName);
                        // The callbacks are attached as soon as the ad loads, so they are already
                        // in place when showRewardedAd shows it.
                        AdmobObject.rewardedAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        Log.d("AdMob", "RewardAd was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("AdMob", "RewardAd dismissed fullscreen content.");
                                        mCocos2dxActivity.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallDidDismissRewardAd();";
                                                Cocos2dxJavascriptJavaBridge.evalString(jscode);
                                            }
                                        });
                                        // Clearing the field and reloading keeps one ad ready for
                                        // the next show; while the field is null, showRewardedAd
                                        // reports failure to the script.
                                        AdmobObject.rewardedAd = null;
                                        AdmobObject.loadRewardAd();
                                    }


                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.e("AdMob", "RewardAd failed to show fullscreen content.");
                                        mCocos2dxActivity.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallFailToPresentRewardedAd();";
                                                Cocos2dxJavascriptJavaBridge.evalString(jscode);
                                            }
                                        });
                                        // After a failed show the field stays null and no reload
                                        // starts here, so every later show reports failure until
                                        // loadRewardAd is called again.
                                        AdmobObject.rewardedAd = null;
                                    }


                                    @Override
                                    public void onAdImpression() {
                                        Log.d("AdMob", "RewardAd recorded an impression.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("AdMob", "RewardAd showed fullscreen content.");
                                        mCocos2dxActivity.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallWillPresentRewardedAd();";
                                                Cocos2dxJavascriptJavaBridge.evalString(jscode);
                                            }
                                        });
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AdMob", loadAdError.toString());
                        // A failed load leaves no ad and starts no retry; the script learns about
                        // it only when a show is attempted.
                        AdmobObject.rewardedAd = null;
                    }
                });
    }

    /**
     * Follows the same cycle as loadRewardAd: no guard against overlapping requests, callbacks
     * attached at load time, and a reload only after dismissal.
     */
    public static void loadInterstitialAd() {
        Log.d("AdMob", "loadInterstitialAd");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mContext, InterstitialAdId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AdmobObject.mInterstitialAd = interstitialAd;
                        Log.i("AdMob", "InterstitialAd onAdLoaded");

                        ResponseInfo adapterResponseInfo = interstitialAd.getResponseInfo();
                        String adapterClassName = adapterResponseInfo.getMediationAdapterClassName();
                        Log.d("AdMob", "InterstitialAd adapter class name: " + adapterClassName);

                        AdmobObject.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                Log.d("AdMob", "InterstitialAd was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("AdMob", "InterstitialAd dismissed fullscreen content.");
                                mCocos2dxActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallDidDismissInterstitialAd();";
                                        Cocos2dxJavascriptJavaBridge.evalString(jscode);
                                    }
                                });
                                AdmobObject.mInterstitialAd = null;
                                AdmobObject.loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("AdMob", "InterstitialAd failed to show fullscreen content.");
                                mCocos2dxActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallDidFailToPresentInterstitialAd();";
                                        Cocos2dxJavascriptJavaBridge.evalString(jscode);
                                    }
                                });
                                // As with the rewarded ad, a failed show clears the field without
                                // reloading, so showInterstitialAd keeps reporting failure until
                                // loadInterstitialAd runs again.
                                AdmobObject.mInterstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d("AdMob", "InterstitialAd recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("AdMob", "InterstitialAd showed fullscreen content.");
                                mCocos2dxActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallWillPresentInterstitialAd();";
                                        Cocos2dxJavascriptJavaBridge.evalString(jscode);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AdMob", loadAdError.toString());
                        AdmobObject.mInterstitialAd = null;
                    }
                });
    }

    /**
     * Runs on the UI thread. With no ad stored, it sends the same failure call that the
     * show-failure callback sends, so the script handles both cases in one handler.
     */
    public static void showInterstitialAd() {
        AdmobObject.mActivity.runOnUiThread(() -> {
            if (mInterstitialAd != null) {
                Log.d("AdMob", "mInterstitialAd.show.");
                mInterstitialAd.show(mActivity);
            } else {
                Log.d("AdMob", "The interstitial ad wasn't ready yet.");
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallDidFailToPresentInterstitialAd();";
                        Cocos2dxJavascriptJavaBridge.evalString(jscode);
                    }
                });
            }
        });
    }

    /**
     * Reached only through showRewardAd, which runs it on the UI thread where the ad is shown.
     */
    private static void showRewardedAd() {
        if (rewardedAd != null) {
            Log.d("AdMob", "RewardAd showRewardAd.");
            // The reward listener is passed with each show, and its script call is separate from
            // the dismiss call. The script can therefore receive both a reward and a dismiss for
            // one ad, or only the dismiss if the ad closes before a reward is earned.
            rewardedAd.show(AdmobObject.mActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("AdMob", "RewardAd The user earned the reward.");
                    // The dismiss call comes once, from the full-screen callback when the ad closes.
                    AdmobObject.mCocos2dxActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallUserDidEarnReward();";
                            Cocos2dxJavascriptJavaBridge.evalString(jscode);
                        }
                    });
                }
            });
        } else {
            Log.d("AdMob", "RewardAd wasn't ready yet.");
            // Uses the same script call as the show-failure callback, so the script does not need
            // to tell "not loaded" apart from "failed to show".
            mCocos2dxActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String jscode = "cc.find('CCBridge').getComponent('CCBridge').nativeCallFailToPresentRewardedAd();";
                    Cocos2dxJavascriptJavaBridge.evalString(jscode);
                }
            });
        }
    }

    // Shows the rewarded ad; the reward is reported to the script side once the user earns it.
    public static void showRewardAd() {
        AdmobObject.mActivity.runOnUiThread(() -> showRewardedAd());
    }
}
