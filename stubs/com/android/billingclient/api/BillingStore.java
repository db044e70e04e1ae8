// Stand-in for the Play Store behind Google Play Billing: a small in-process store, kept for the
// life of the process. Unconfigured it sells nothing and takes no payment: a test adds the
// products with addProduct and lets purchases be paid with setPaying(true).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingStore {
    private static final List<f_2> products = new ArrayList<>();
    private static final Map<String, Owned> owned = new LinkedHashMap<>();
    private static boolean paying;

    private BillingStore() {
    }

    /** Puts the product on sale, in place of one with the same id and type. */
    public static synchronized void addProduct(f_2 product) {
        f_2 old = product(product.c(), product.d());
        if (old != null) {
            products.remove(old);
        }
        products.add(product);
    }

    /** Whether a launched purchase gets paid (true) or is cancelled by the user (false, the default). */
    public static synchronized void setPaying(boolean pay) {
        paying = pay;
    }

    /** Back to an unconfigured store: no products, no payment, nothing owned. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        paying = false;
    }

    static synchronized f_2 product(String productId, String productType) {
        for (f_2 product : products) {
            if (product.c().equals(productId) && product.d().equals(productType)) {
                return product;
            }
        }
        return null;
    }

    /** The products on sale among those asked for, in the order asked. */
    static synchronized List<f_2> products(List<g_2.b_2> asked) {
        List<f_2> found = new ArrayList<>();
        for (g_2.b_2 item : asked) {
            f_2 product = product(item.productId, item.productType);
            if (product != null && !found.contains(product)) {
                found.add(product);
            }
        }
        return found;
    }

    /** Completes a purchase of the product: owned from now on when it is paid. */
    static synchronized Sale buy(f_2 product) {
        for (Owned item : owned.values()) {
            if (item.productId.equals(product.c()) && item.productType.equals(product.d())) {
                return new Sale(new d_2(d_2.ITEM_ALREADY_OWNED, "Item already owned: " + product.c()), null);
            }
        }
        if (!paying) {
            return new Sale(new d_2(d_2.USER_CANCELED, "The user canceled the purchase"), null);
        }
        Owned item = new Owned(product.c(), product.d(), UUID.randomUUID().toString());
        owned.put(item.token, item);
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(item.snapshot());
        return new Sale(d_2.ok(), purchases);
    }

    static synchronized d_2 acknowledge(String token) {
        Owned item = token == null ? null : owned.get(token);
        if (item == null) {
            return new d_2(d_2.ITEM_NOT_OWNED, "Unknown purchase token: " + token);
        }
        // Unlike Google Play, which refunds a purchase left unacknowledged for three days, an item
        // here stays owned whether or not it is acknowledged.
        item.acknowledged = true;
        return d_2.ok();
    }

    static synchronized d_2 consume(String token) {
        if (token == null || owned.remove(token) == null) {
            return new d_2(d_2.ITEM_NOT_OWNED, "Unknown purchase token: " + token);
        }
        return d_2.ok();
    }

    /** The owned purchases of that type ("inapp" or "subs"). */
    static synchronized List<Purchase> owned(String productType) {
        // Subscriptions here never expire or renew as Google Play's do; an owned one stays until
        // reset.
        List<Purchase> found = new ArrayList<>();
        for (Owned item : owned.values()) {
            if (item.productType.equals(productType)) {
                found.add(item.snapshot());
            }
        }
        return found;
    }

    /** The outcome of a purchase: its result and, when paid, the purchase. */
    static final class Sale {
        final d_2 result;
        final List<Purchase> purchases;

        Sale(d_2 result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }
    }

    private static final class Owned {
        final String productId;
        final String productType;
        final String token;
        boolean acknowledged;

        Owned(String productId, String productType, String token) {
            this.productId = productId;
            this.productType = productType;
            this.token = token;
        }

        Purchase snapshot() {
            return new Purchase(Collections.singletonList(productId), 1, token, acknowledged);
        }
    }
}
