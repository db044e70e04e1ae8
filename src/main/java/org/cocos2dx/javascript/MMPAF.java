/*
 * Sends three AppsFlyer events through AppsFlyerLib: login, completed registration and purchase,
 * each with a new map of values under AppsFlyer's af_ keys. All three pass the static context that
 * init stores, which AppActivity.onCreate fills.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the game's in-app events to AppsFlyer, the mobile measurement partner, as its standard
 * events. init must run before any of them.
 */
public class MMPAF {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void logAFEventLogin() {
        // Login carries no values, so an empty map is passed rather than none.
        AppsFlyerLib.getInstance().logEvent(mContext, "af_login", new HashMap<>());
    }

    public static void logAFEventCompleteRegistration(String method) {
        Map<String, Object> eventValues = new HashMap<>();
        // CloudDataTest expects "Google" or "Facebook" here, after the sign-in the account used.
        eventValues.put("af_registration_method", method);
        AppsFlyerLib.getInstance().logEvent(mContext, "af_complete_registration", eventValues);
    }

    public static void logAFEventPurchase(String price, String currency, String productId) {
        Map<String, Object> eventValues = new HashMap<>();
        // The price goes in as the string it was given, for example "0.99" for the 990 000-micro
        // product in IAPManagerTest.
        eventValues.put("af_revenue", price);
        eventValues.put("af_currency", currency);
        eventValues.put("af_content_id", productId);
        AppsFlyerLib.getInstance().logEvent(mContext, "af_purchase", eventValues);
    }
}
