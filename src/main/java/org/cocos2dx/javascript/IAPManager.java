/*
 * Connects a store billing client to a JavaScript game layer. It lists products, starts purchases,
 * settles finished ones and restores owned items, and it answers each step by evaluating a script
 * on the game's GL thread that calls a method on the IAPController component. One instance, made
 * by getInstance, holds the billing client, the Cocos activity and a map of product details keyed
 * by the id that purchase() later receives. create() must run first, because it builds
 * billingClient; when setup answers with code 0, both product queries run and fill the map.
 * purchase() reads that map, and results reach onPurchasesUpdated, which passes the first purchase
 * to handlePurchase.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.google.common.collect.ImmutableList;

import j1.b_2;
import j1.h_2;
import j1.j_2;
import j1.k_2;
import j1.o_2;
import j1.p_2;
import j1.q_2;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The instance passes itself as this to the builder's d() and to i() in create(). The empty
 * onProductDetailsResponse and onQueryPurchasesResponse overrides at the bottom only meet the
 * interfaces, because both queries pass their own anonymous listeners.
 */
public class IAPManager implements m_2, p_2, h_2, j1.m_2, o_2 {
    /**
     * REMOVE_ADS, DIAMOND1/2 and LIVE1/2 are queried as "inapp" and the three VIP_MEMBER_* ids as
     * "subs". VIP_MEMBER appears only in handlePurchase's check.
     */
    private static final String DIAMOND1 = "dancetiles.diamond1";
    private static final String DIAMOND2 = "dancetiles.diamond2";
    private static final String REMOVE_ADS = "dancetiles.removeads";
    private static final String VIP_MEMBER = "dancetiles.vipmember";
    private static final String VIP_MEMBER_WEEK = "dancetiles.week";
    private static final String VIP_MEMBER_MONTH = "dancetiles.month";
    private static final String VIP_MEMBER_YEAR = "dancetiles.year";
    private static final String LIVE1 = "dancetiles.live1";
    private static final String LIVE2 = "dancetiles.live2";

    /**
     * These are offer keys, not product ids. queryProductSUBSDetails stores subscription details
     * under offer.a(), these values pick the per-week divisor, and handlePurchase sends them to
     * the acknowledge branch.
     */
    private static final String WEEK = "dancetiles-week";
    private static final String MONTH = "dancetiles-month";
    private static final String YEAR = "dancetiles-year";


    private static final String TAG = "----------> IAPManager";
    /**
     * volatile is needed by the double-checked locking in getInstance, so a thread that sees
     * INSTANCE non-null also sees a fully built object.
     */
    private static volatile IAPManager INSTANCE;
    private a_2 billingClient;
    private Application app;
    public t_2 purchases = new t_2();

    /**
     * Both product queries fill this map; purchase() and handlePurchase read it. In-app items are
     * keyed by product id and subscriptions by offer key, so one subscription product can sit
     * under several keys.
     */
    private final HashMap<String, f_2> mProductDetails = new HashMap<>();
    private Cocos2dxActivity mCocos2dxActivity;
    /**
     * The callback that builds this script shares the field with the Runnable it queues, and the
     * Runnable reads the field when it runs on the GL thread, not when it is queued.
     */
    private String responsePurchase;
    private String responsePurchaseINAPP;
    private String responsePurchaseSUBS;

    private String formattedStringINAPP;
    private String formattedStringSUBS;

    /**
     * Every purchase() call sets this, even one whose lookup fails. The acknowledge branch of
     * handlePurchase uses it to price the item, and the ITEM_ALREADY_OWNED case uses it when no
     * list is given.
     */
    private String purchaseProductId;

    private IAPManager(Application application, Cocos2dxActivity cocos2dxActivity) {
        app = application;
        mCocos2dxActivity = cocos2dxActivity;
    }

    /**
     * The unsynchronized first check keeps later calls cheap, and the second check inside the lock
     * stops two threads from both constructing. Once INSTANCE exists, the arguments of later calls
     * are ignored.
     */
    public static IAPManager getInstance(
            final Application application,
            Cocos2dxActivity cocos2dxActivity
    ) {
        if (INSTANCE == null) {
            synchronized (IAPManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new IAPManager(application, cocos2dxActivity);
                }
            }
        }
        return INSTANCE;
    }

    private void logAcknowledgementStatus(List<Purchase> list) {
        for (Purchase purchase : list) {
            purchase.f();
        }
    }

    /**
     * isUnchangedPurchaseList always returns false, so every non-null list reaches
     * logAcknowledgementStatus and a null list is skipped.
     */
    private void processPurchases(List<Purchase> list) {
        if (isUnchangedPurchaseList(list)) {
            return;
        }
        if (list != null)
            logAcknowledgementStatus(list);
    }

    // Escapes text so it can sit inside a single-quoted JS string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; done after the quote step, the backslash it adds for \'
        // would be doubled too and end the literal early. Example: it's becomes it\'s. A null
        // input returns null, which string concatenation later writes as "null".
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * This static entry point reads INSTANCE directly, so getInstance and a finished product query
     * must come first. productId must be a key of mProductDetails, meaning an in-app id or an
     * offer key such as WEEK; otherwise callError is called and no flow starts.
     */
    public static void purchase(String productId) {
        INSTANCE.purchaseProductId = productId;
        f_2 productDetails = INSTANCE.mProductDetails.get(productId);
        if (productDetails == null) {
            INSTANCE.callError(6777003, "Product not registered: " + productId);
            return;
        }
        List<c_2.b_2> productDetailsParams;
        // An "inapp" entry puts only the details into the params. Any other kind also carries b()
        // of the first entry of e(), and the token stays null when e() is null.
        if (productDetails.d().equals("inapp")) {
            productDetailsParams =
                    ImmutableList.of(c_2.b_2.a().c(productDetails).a());
        } else {
            List<f_2.e_2> offers = productDetails.e();
            String offerToken = null;
            if (offers != null) {
                offerToken = offers.get(0).b();
            }
            productDetailsParams =
                    ImmutableList.of(c_2.b_2.a().c(productDetails).b(offerToken).a());
        }
        c_2 billingFlowParams = c_2
                .a()
                .b(productDetailsParams)
                .a();
        // launchBillingFlow makes the same e() call but returns b() of its result; here the result
        // is not read.
        INSTANCE.billingClient.e(INSTANCE.mCocos2dxActivity, billingFlowParams);
    }

    /**
     * This builds params from the token alone and ignores the listener's result. handlePurchase
     * builds its own params, with a listener that reports to JavaScript.
     */
    public void acknowledgePurchase(String purchaseToken) {
        j1.a_2 acknowledgePurchaseParams =
                j1.a_2.b()
                        .b(purchaseToken)
                        .a();
        billingClient.a(
                acknowledgePurchaseParams,
                new b_2() {
                    @Override
                    public void a(d_2 billingResult) {
                    }
                }

        );
    }

    /**
     * Each call builds a new billingClient and replaces any earlier one, calling i(this) only when
     * d() is false. onBillingSetupFinished starts the product queries when it gets code 0.
     */
    @v_2(androidx.lifecycle.f_2.a_2.ON_CREATE)
    public void create() {
        billingClient = a_2.f(app)
                .d(this)
                .b()
                .a();
        if (!billingClient.d()) {
            billingClient.i(this);
        }
    }

    /**
     * billingClient is dereferenced without a check, so create() must have run first; c() is
     * called only when d() is true.
     */
    @v_2(androidx.lifecycle.f_2.a_2.ON_DESTROY)
    public void destroy() {
        if (billingClient.d()) {
            billingClient.c();
        }
    }

    /**
     * Only the first id from b() is checked. Ids in this list, the subscription ids, REMOVE_ADS,
     * VIP_MEMBER and the three offer keys, go to the acknowledge branch; any other id, such as the
     * diamond and live items, goes to the consume branch. Each listener sends
     * nativeCallPurchased('<id>') when b() is 0 and nativeCallPurchaseFailed() otherwise, and logs
     * the price through GoogleAnalytics and MMPAF on success.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.b().get(0).equals(REMOVE_ADS) || purchase.b().get(0).equals(VIP_MEMBER) || purchase.b().get(0).equals(VIP_MEMBER_WEEK) || purchase.b().get(0).equals(VIP_MEMBER_MONTH) || purchase.b().get(0).equals(VIP_MEMBER_YEAR) || purchase.b().get(0).equals(WEEK) || purchase.b().get(0).equals(MONTH) || purchase.b().get(0).equals(YEAR)) {
            // Purchase state 1 means purchased.
            if (purchase.c() == 1) {
                // When f() is true, or when c() is not 1, the method returns before any listener
                // is made, so JavaScript gets no callback for that purchase.
                if (purchase.f()) {
                    return;
                }
                // Acknowledge purchase and grant the item to the user.
                b_2 acknowledgePurchaseResponseListener = new b_2() {
                    @Override
                    public void a(d_2 billingResult) {
                        if (billingResult.b() == 0) {
                            responsePurchase = "cc.find('IAPController').getComponent('IAPController').nativeCallPurchased('";
                            responsePurchase += purchase.b().get(0);
                            responsePurchase += "');";
                            // The lookup uses purchaseProductId, the key last passed to
                            // purchase(), which for a subscription is an offer key such as WEEK
                            // rather than the purchase's own id.
                            f_2 details = mProductDetails.get(purchaseProductId);
                            // An in-app product (REMOVE_ADS) has no subscription offers: its price is its one-time offer's.
                            boolean inapp = details.e() == null;
                            f_2.c_2 pricing = inapp ? null : details.e().get(0).c().a().get(0);
                            // Both paths divide by 1e6, so a raw 2990000 gives 2.99. That value is
                            // logged as a double and as the String.valueOf text "2.99".
                            double value = (inapp ? details.b().b() : pricing.b()) / 1e6;
                            String currency = inapp ? details.b().c() : pricing.c();
                            String price = String.valueOf(value);
                            GoogleAnalytics.logEventPurchase(purchaseProductId, currency, value);
                            MMPAF.logAFEventPurchase(price, currency, purchaseProductId);
                        } else {
                            responsePurchase = "cc.find('IAPController').getComponent('IAPController').nativeCallPurchaseFailed();";
                        }
                        // The script reaches evalString only through this posted Runnable, which
                        // reads responsePurchase at run time.
                        mCocos2dxActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(responsePurchase);
                            }
                        });
                    }
                };
                j1.a_2 acknowledgePurchaseParams =
                        j1.a_2.b()
                                .b(purchase.d())
                                .a();
                // The params carry the purchase's d(). The listener above is the only place this
                // branch reports to JavaScript.
                billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        } else {
            // Consume the purchase token.
            k_2 consumeResponseListener = new k_2() {
                @Override
                public void a(d_2 billingResult, String purchaseToken) {
                    if (billingResult.b() == 0) {
                        responsePurchase = "cc.find('IAPController').getComponent('IAPController').nativeCallPurchased('";
                        responsePurchase += purchase.b().get(0);
                        responsePurchase += "');";
                        // The consume branch prices by the purchase's own id, which
                        // queryProductINAPPDetails must have stored; for example, 990000 becomes
                        // 0.99 in both the logged value and the string.
                        f_2.b_2 pricing = mProductDetails.get(purchase.b().get(0)).b();
                        String price = String.valueOf(pricing.b() / 1e6);
                        GoogleAnalytics.logEventPurchase(purchase.b().get(0), pricing.c(), pricing.b() / 1e6);
                        MMPAF.logAFEventPurchase(price, pricing.c(), purchase.b().get(0));
                    } else {
                        responsePurchase = "cc.find('IAPController').getComponent('IAPController').nativeCallPurchaseFailed();";
                    }
                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(responsePurchase);
                        }
                    });
                }
            };

            j_2 consumeParams =
                    j_2.b()
                            .b(purchase.d())
                            .a();

            billingClient.b(consumeParams, consumeResponseListener);
        }
    }

    /**
     * When d() is false the error is only logged and e() is still called. The method returns b()
     * of the result, where 0 is the code this class treats as OK elsewhere.
     */
    public int launchBillingFlow(
            Activity activity, c_2 params
    ) {
        if (!billingClient.d()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        d_2 billingResult = billingClient.e(activity, params);
        int responseCode = billingResult.b();
        return responseCode;
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    /**
     * Both queries start together, and each posts its own nativeCallListProduct script, so
     * JavaScript receives two separate lists. Any non-zero code posts nothing.
     */
    @Override
    public void onBillingSetupFinished(d_2 billingResult) {
        int responseCode = billingResult.b();
        // 0 == OK
        if (responseCode == 0) {
            queryProductINAPPDetails();
            queryProductSUBSDetails();
        }
    }

    /**
     * A null result is only logged. For code 0 with a list, handlePurchase reports later from its
     * own listener. Code 0 without a list, 1, 5 and any unlisted code post
     * nativeCallPurchaseFailed at once, and 7 posts nativeCallRestored.
     */
    @Override
    public void onPurchasesUpdated(d_2 billingResult, List<Purchase> list) {
        if (null == billingResult) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.b();
        switch (responseCode) {
            case 0: // OK
                if (null == list) {
                    processPurchases(null);
                    responsePurchase = "cc.find('IAPController').getComponent('IAPController').nativeCallPurchaseFailed();";
                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(responsePurchase);
                        }
                    });
                } else {
                    // Only the first purchase is handled, while processPurchases afterwards gets
                    // the whole list.
                    handlePurchase(list.get(0));
                    processPurchases(list);
                }
                break;
            case 1: // USER_CANCELED
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find('IAPController').getComponent('IAPController').nativeCallPurchaseFailed();");
                    }
                });
                break;
            case 7: // ITEM_ALREADY_OWNED
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                if (null == list) {
                    processPurchases(null);
                    // With no list the id falls back to purchaseProductId, so after
                    // purchase("dancetiles.removeads") this yields
                    // nativeCallRestored('dancetiles.removeads').
                    responsePurchase = "cc.find('IAPController').getComponent('IAPController').nativeCallRestored('";
                    responsePurchase += purchaseProductId;
                    responsePurchase += "');";
                } else {
                    processPurchases(list);
                    responsePurchase = "cc.find('IAPController').getComponent('IAPController').nativeCallRestored('";
                    responsePurchase += list.get(0).b().get(0);
                    responsePurchase += "');";
                }
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(responsePurchase);
                    }
                });
                break;
            case 5: // DEVELOPER_ERROR
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find('IAPController').getComponent('IAPController').nativeCallPurchaseFailed();");
                    }
                });
                break;
            default:
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find('IAPController').getComponent('IAPController').nativeCallPurchaseFailed();");
                    }
                });
                break;
        }
    }

    /**
     * All five "inapp" ids go in one request. On code 0, each returned "inapp" entry is stored
     * under c() and added as title*id*price*$*0*description|, with the title and description
     * escaped. Example entry: Remove Ads*dancetiles.removeads*1.99*$*0*No ads|.
     */
    public void queryProductINAPPDetails() {
        List<g_2.b_2> productList = ImmutableList.of(
                g_2.b_2.a()
                        .b(REMOVE_ADS)
                        .c("inapp")
                        .a(),
                g_2.b_2.a()
                        .b(DIAMOND1)
                        .c("inapp")
                        .a(),
                g_2.b_2.a()
                        .b(DIAMOND2)
                        .c("inapp")
                        .a(),
                g_2.b_2.a()
                        .b(LIVE1)
                        .c("inapp")
                        .a(),
                g_2.b_2.a()
                        .b(LIVE2)
                        .c("inapp")
                        .a()
        );
        g_2 params = g_2.a()
                .b(productList)
                .a();
        billingClient.g(
                params,
                new j1.m_2() {
                    @Override
                    public void onProductDetailsResponse(d_2 billingResult, List<f_2> list) {
                        // A non-zero code goes to callError and nothing is posted, so JavaScript
                        // gets no list call from this query.
                        if (billingResult.b() != 0) {
                            callError(6777002, "Failed to load Products, code: " + billingResult.b());
                            return;
                        }
                        formattedStringINAPP = "cc.find('IAPController').getComponent('IAPController').nativeCallListProduct('";
                        for (final f_2 productDetails : list) {
                            if (productDetails.d().equals("inapp")) {
                                mProductDetails.put(productDetails.c(), productDetails);
                                String title = escapeJs(productDetails.a());
                                formattedStringINAPP += title + "*";
                                String productId = productDetails.c();
                                formattedStringINAPP += productId + "*";
                                f_2.b_2 pricing = productDetails.b();
                                // The value is divided by 1e6 and joined as a double, so 1990000
                                // shows as 1.99 and 2000000 as 2.0. A fixed "$" and 0 fill the
                                // symbol and weekly-price fields that subscription entries carry.
                                formattedStringINAPP += pricing.b() / 1e6 + "*";
                                formattedStringINAPP += "$*";
                                formattedStringINAPP += 0 + "*";
                                String description = escapeJs(pricing.a());
                                formattedStringINAPP += description + "|";
                            }
                        }
                        // The closing quote and call are added after the loop; with no matching
                        // entries the script is nativeCallListProduct('').
                        formattedStringINAPP += "');";
                        mCocos2dxActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(formattedStringINAPP);
                            }
                        });

                    }
                }
        );
    }

    /**
     * The three "subs" ids are queried in one request. Each kept offer becomes one entry in the
     * same six-field layout as the in-app list, with the per-week price formatted in the fifth
     * field.
     */
    public void queryProductSUBSDetails() {
        List<g_2.b_2> productList = ImmutableList.of(
                g_2.b_2.a()
                        .b(VIP_MEMBER_WEEK)
                        .c("subs")
                        .a(),
                g_2.b_2.a()
                        .b(VIP_MEMBER_MONTH)
                        .c("subs")
                        .a(),
                g_2.b_2.a()
                        .b(VIP_MEMBER_YEAR)
                        .c("subs")
                        .a()
        );
        g_2 params = g_2.a()
                .b(productList)
                .a();
        billingClient.g(
                params,
                new j1.m_2() {
                    @Override
                    public void onProductDetailsResponse(d_2 billingResult, List<f_2> list) {
                        if (billingResult.b() != 0) {
                            callError(6777002, "Failed to load Products, code: " + billingResult.b());
                            return;
                        }
                        // formattedPrice uses the currency format of the device's default locale,
                        // while the separate symbol field comes from
                        // Currency.getInstance(pricing.c()).
                        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
                        formattedStringSUBS = "cc.find('IAPController').getComponent('IAPController').nativeCallListProduct('";
                        for (final f_2 productDetails : list) {
                            if (productDetails.d().equals("inapp")) {

                            } else if (productDetails.d().equals("subs")) {
                                for (f_2.e_2 offer : productDetails.e()) {
                                    // Only offers whose c().a() has exactly one element are stored
                                    // and listed, keyed by offer.a(), so the inner loop runs once
                                    // per kept offer.
                                    if (offer.c().a().size() == 1) {
                                        mProductDetails.put(offer.a(), productDetails);
                                        String title = escapeJs(productDetails.a());
                                        formattedStringSUBS += title + "*";
                                        String productId = offer.a();
                                        formattedStringSUBS += productId + "*";
                                        for (f_2.c_2 pricing : offer.c().a()) {
                                            String currencySymbol = Currency
                                                    .getInstance(pricing.c()).getSymbol();
                                            double weeklyPrice = pricing.b() / 1e6;
                                            // Longer plans are shown as a per-week price.
                                            if (offer.a().equals(WEEK)) {

                                            } else if (offer.a().equals(MONTH)) {
                                                // Example: 12.99 / 4.2857 ≈ 3.03 and a yearly 39.99
                                                // / 52 ≈ 0.77, each before formatting. WEEK and any
                                                // other key keep the raw value.
                                                weeklyPrice = weeklyPrice / 4.2857;
                                            } else if (offer.a().equals(YEAR)) {
                                                weeklyPrice = weeklyPrice / 52;
                                            }
                                            String formattedPrice = numberFormat.format(weeklyPrice);

                                            // The third field is the full price divided by 1e6,
                                            // not the per-week figure, which goes in the fifth.
                                            formattedStringSUBS += pricing.b() / 1e6 + "*";
                                            formattedStringSUBS += currencySymbol + "*";
                                            formattedStringSUBS += formattedPrice + "*";
                                            String description = escapeJs(pricing.a());
                                            formattedStringSUBS += description + "|";
                                        }
                                    }
                                }
                            }
                        }
                        formattedStringSUBS += "');";
                        mCocos2dxActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(formattedStringSUBS);
                            }
                        });

                    }
                }
        );
    }

    /**
     * Two independent queries run, "subs" then "inapp", and each owned purchase yields one
     * nativeCallRestored call with its first id. Only an empty subscription list yields
     * nativeCallNoPurchaseToRestore; an empty in-app list posts nothing.
     */
    public void queryPurchases() {
        billingClient.h(
                q_2.a()
                        .b("subs")
                        .a(),
                new o_2() {
                    @Override
                    public void onQueryPurchasesResponse(d_2 billingResult, List<Purchase> list) {
                        if (list.size() > 0) {
                            for (Purchase purchase : list) {
                                responsePurchaseSUBS = "cc.find('IAPController').getComponent('IAPController').nativeCallRestored('";
                                responsePurchaseSUBS += purchase.b().get(0);
                                responsePurchaseSUBS += "');";
                                // The final local fixes each queued script, because the loop may
                                // overwrite responsePurchaseSUBS before the GL thread runs the
                                // earlier Runnables.
                                final String script = responsePurchaseSUBS;
                                mCocos2dxActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString(script);
                                    }
                                });
                            }
                            processPurchases(list);
                        } else {
                            responsePurchaseSUBS = "cc.find('IAPController').getComponent('IAPController').nativeCallNoPurchaseToRestore();";
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString(responsePurchaseSUBS);
                                }
                            });
                            processPurchases(list);
                        }
                    }
                }
        );

        billingClient.h(
                q_2.a()
                        .b("inapp")
                        .a(),
                new o_2() {
                    @Override
                    public void onQueryPurchasesResponse(d_2 billingResult, List<Purchase> list) {
                        for (Purchase purchase : list) {
                            responsePurchaseINAPP = "cc.find('IAPController').getComponent('IAPController').nativeCallRestored('";
                            responsePurchaseINAPP += purchase.b().get(0);
                            responsePurchaseINAPP += "');";
                            // This is the same copy as in the subscription listener, so each
                            // Runnable keeps its own purchase's script.
                            final String script = responsePurchaseINAPP;
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString(script);
                                }
                            });
                        }
                        processPurchases(list);
                    }
                }
        );
    }

    private void callError(
            final int code,
            final String message
    ) {
    }

    /**
     * This static entry point only calls create(), so the product lists arrive later through
     * onBillingSetupFinished and the two queries. Each call builds a new billingClient.
     */
    public static void fetchAvailableProducts() {
        INSTANCE.create();
    }

    private boolean isUnchangedPurchaseList(List<Purchase> purchasesList) {
        // Every list is treated as changed.
        return false;
    }

    /**
     * This static entry point needs INSTANCE and a billingClient already built by create().
     */
    public static void restorePurchase() {
        INSTANCE.queryPurchases();
    }

    @Override
    public void onProductDetailsResponse(d_2 billingResult, List<f_2> list) {
    }

    @Override
    public void onQueryPurchasesResponse(d_2 billingResult, List<Purchase> list) {
    }
}
