/*
 * Drives AdmobObject's banner, interstitial, rewarded and app-open ads and checks where the banner
 * sits and whether it shows. For the full-screen ads it checks the exact calls the scripts
 * receive, in order. Most of these tests show an ad twice in a row, to see that the first show
 * uses the ad up.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobObjectTest extends BridgeTest {

    @Test
    public void bannerSitsHiddenAtTheBottomUntilShown() {
        AdmobObject.loadBanner();
        // The banner is only looked for after the posted load has run.
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is expected as the last child of the content view: a LinearLayout wrapping
        // the AdView.
        LinearLayout banner = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AdmobObject.showBottomAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdmobObject.hideBottomAd();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AdmobObject.showBottomAd();
        // removeAd is expected to hide a shown banner, just as hideBottomAd does.
        AdmobObject.removeAd();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsThenFailsUntilTheNextLoad() {
        AdmobObject.loadInterstitialAd();
        idle();
        AdmobObject.showInterstitialAd();
        // This show comes at once, before any idle, and is expected to fail because the first show
        // used up the ad.
        AdmobObject.showInterstitialAd();
        // Idling lets the next load finish, so the third show presents again.
        idle();
        AdmobObject.showInterstitialAd();
        assertEquals(List.of("nativeCallWillPresentInterstitialAd();", "nativeCallDidDismissInterstitialAd();",
                "nativeCallDidFailToPresentInterstitialAd();", "nativeCallWillPresentInterstitialAd();",
                "nativeCallDidDismissInterstitialAd();"), scripts());
    }

    @Test
    public void rewardIsEarnedBeforeDismissThenNoneIsLoaded() {
        AdmobObject.loadRewardAd();
        idle();
        AdmobObject.showRewardAd();
        // The second show has no idle before it and is expected to fail; the reward call comes
        // before the dismiss.
        AdmobObject.showRewardAd();
        assertEquals(List.of("nativeCallWillPresentRewardedAd();", "nativeCallUserDidEarnReward();",
                "nativeCallDidDismissRewardAd();", "nativeCallFailToPresentRewardedAd();"), scripts());
    }

    @Test
    public void appOpenAdShowsThenFailsUntilTheNextLoad() {
        AdmobObject.loadAppOpenAd();
        idle();
        AdmobObject.tryToPresentAd();
        AdmobObject.tryToPresentAd();
        idle();
        AdmobObject.tryToPresentAd();
        // App-open ads send no will-present call, so only the dismiss or the fail is expected.
        assertEquals(List.of("nativeCallDidDismissAppOpenAd();", "nativeCallDidFailToPresentAppOpenAd();",
                "nativeCallDidDismissAppOpenAd();"), scripts());
    }
}
