/*
 * Checks IAPManager's product lists, purchases and restores against BillingStore. Before each test
 * the store is stocked with two in-app products and three subscriptions, and the product list is
 * fetched. Each buy idles, because the answers arrive on the main looper. The first two script
 * calls of every test are the two product lists, which is why the tests take subList(2, ...).
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.f_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IAPManagerTest extends BridgeTest {

    private static f_2 inapp(String id, String title, long micros) {
        // The price string is "$" followed by micros / 1e6, so 1_990_000 gives "$1.99" and
        // 52_000_000 gives "$52.0".
        return new f_2(id, "inapp", title, new f_2.b_2("$" + micros / 1e6, micros, "USD"), null);
    }

    private static f_2 subscription(String id, String basePlan, long micros) {
        // The base plan name is used as the title too, and the tests buy a subscription by it.
        return new f_2(id, "subs", basePlan, null, List.of(new f_2.e_2(basePlan, basePlan + "-offer",
                List.of(new f_2.c_2("$" + micros / 1e6, micros, "USD")))));
    }

    /** The store sells these products, and the product list has been fetched. */
    @Before
    public void stockTheStore() {
        BillingStore.reset();
        BillingStore.addProduct(inapp("dancetiles.removeads", "No Ads", 1_990_000));
        BillingStore.addProduct(inapp("dancetiles.diamond1", "Diamonds", 990_000));
        BillingStore.addProduct(subscription("dancetiles.week", "dancetiles-week", 990_000));
        BillingStore.addProduct(subscription("dancetiles.month", "dancetiles-month", 4_285_700));
        BillingStore.addProduct(subscription("dancetiles.year", "dancetiles-year", 52_000_000));
        IAPManager.fetchAvailableProducts();
        idle();
    }

    /** What the last purchase told the scripts, Firebase Analytics and AppsFlyer. */
    private static List<String> purchaseAnswers() {
        List<String> calls = scripts();
        List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("FirebaseAnalytics");
        List<ShadowLog.LogItem> appsFlyer = ShadowLog.getLogsForTag("AppsFlyer");
        // Each entry is the last one in its log, so this throws if a purchase sent nothing to one
        // of them.
        return List.of(calls.get(calls.size() - 1), analytics.get(analytics.size() - 1).msg,
                appsFlyer.get(appsFlyer.size() - 1).msg);
    }

    private static void buy(String id) {
        IAPManager.purchase(id);
        idle();
    }

    @Test
    public void productListShowsEveryProductWithWeeklyPrices() {
        // In-app products and subscriptions arrive as two separate lists; entries end in "|" and
        // fields are split by "*". The fifth field is 0 for in-app products and a weekly price for
        // subscriptions: $1.00 both for 52.0 a year (52 weeks) and for 4.2857 a month.
        assertEquals(List.of(
                "nativeCallListProduct('No Ads*dancetiles.removeads*1.99*$*0*$1.99|"
                        + "Diamonds*dancetiles.diamond1*0.99*$*0*$0.99|');",
                "nativeCallListProduct('dancetiles-week*dancetiles-week*0.99*$*$0.99*$0.99|"
                        + "dancetiles-month*dancetiles-month*4.2857*$*$1.00*$4.2857|"
                        + "dancetiles-year*dancetiles-year*52.0*$*$1.00*$52.0|');"), scripts());
    }

    @Test
    public void consumableIsConsumedAndCanBeBoughtAgain() {
        BillingStore.setPaying(true);
        buy("dancetiles.diamond1");
        // The second buy can only succeed if the first purchase was consumed: BillingStore.buy
        // answers ITEM_ALREADY_OWNED for anything still owned, and only consume removes a product.
        buy("dancetiles.diamond1");
        assertEquals(List.of("nativeCallPurchased('dancetiles.diamond1');",
                "purchase currency=USD item_id=dancetiles.diamond1 value=0.99",
                "af_purchase {af_content_id=dancetiles.diamond1, af_currency=USD, af_revenue=0.99}"),
                purchaseAnswers());
        assertEquals(List.of("nativeCallPurchased('dancetiles.diamond1');", "nativeCallPurchased('dancetiles.diamond1');"),
                scripts().subList(2, scripts().size()));
    }

    @Test
    public void subscriptionIsAcknowledged() {
        BillingStore.setPaying(true);
        // The buy is made by base plan, but the scripts are told the product id dancetiles.month,
        // while analytics and AppsFlyer get the base plan.
        buy("dancetiles-month");
        assertEquals(List.of("nativeCallPurchased('dancetiles.month');",
                "purchase currency=USD item_id=dancetiles-month value=4.2857",
                "af_purchase {af_content_id=dancetiles-month, af_currency=USD, af_revenue=4.2857}"),
                purchaseAnswers());
    }

    @Test
    public void removeAdsIsAcknowledgedThenRestoredWhenBoughtAgain() {
        BillingStore.setPaying(true);
        buy("dancetiles.removeads");
        assertEquals(List.of("nativeCallPurchased('dancetiles.removeads');",
                "purchase currency=USD item_id=dancetiles.removeads value=1.99",
                "af_purchase {af_content_id=dancetiles.removeads, af_currency=USD, af_revenue=1.99}"),
                purchaseAnswers());
        // Not consumed, the product is still owned, so the store answers ITEM_ALREADY_OWNED, and
        // the scripts are expected to hear that as a restore.
        buy("dancetiles.removeads");
        assertEquals("nativeCallRestored('dancetiles.removeads');", scripts().get(3));
    }

    @Test
    public void unpaidPurchaseFailsAndUnknownProductIsNotAnswered() {
        // Paying is off after reset, so the store cancels and the scripts hear a purchase failure;
        // the unknown id below is not on sale and gets no call at all.
        buy("dancetiles.diamond1");
        buy("dancetiles.unknown");
        assertEquals(List.of("nativeCallPurchaseFailed();"), scripts().subList(2, scripts().size()));
    }

    @Test
    public void restoreListsOwnedPurchasesOrSaysThereAreNone() {
        // Nothing is owned yet, so the scripts hear that there is nothing to restore.
        IAPManager.restorePurchase();
        idle();
        BillingStore.setPaying(true);
        buy("dancetiles-week");
        buy("dancetiles.removeads");
        IAPManager.restorePurchase();
        idle();
        List<String> calls = scripts();
        // Each owned product is restored by its product id, with the week subscription first.
        assertEquals(List.of("nativeCallNoPurchaseToRestore();", "nativeCallPurchased('dancetiles.week');",
                "nativeCallPurchased('dancetiles.removeads');", "nativeCallRestored('dancetiles.week');",
                "nativeCallRestored('dancetiles.removeads');"), calls.subList(2, calls.size()));
    }
}
