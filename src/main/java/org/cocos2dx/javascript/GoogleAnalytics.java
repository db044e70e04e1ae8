/*
 * Builds parameter Bundles for purchase, content selection, level start and level end events, and
 * passes each one to method a of a single shared FirebaseAnalytics instance along with a fixed
 * event name string. Call init first, because every logEvent method reads the static field that
 * init sets.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleAnalytics {

    /**
     * Stays null until init runs, so calling any logEvent method before that throws
     * NullPointerException.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logEventPurchase(String itemId, String currency, double value) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("currency", currency);
        bundle.putDouble("value", value); // Use as double, not string
        mFirebaseAnalytics.a("purchase", bundle);
    }

    public static void logEventSelectContent(String contentType, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("item_id", itemId);
        mFirebaseAnalytics.a("select_content", bundle);
    }

    public static void logEventLevelStart(String levelName) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        mFirebaseAnalytics.a("level_start", bundle);
    }

    /**
     * The success value is stored as a string, not a boolean.
     */
    public static void logEventLevelEnd(String levelName, String success) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putString("success", success);
        mFirebaseAnalytics.a("level_end", bundle);
    }

}
