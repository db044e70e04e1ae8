// Stand-in for Google Play Billing's BillingClient: no Play service behind it, it deals with the
// in-process BillingStore. Like Play it answers on the main looper, never inside the call, so a
// Robolectric test idles the main looper to get the answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j1.b_2;
import j1.h_2;
import j1.j_2;
import j1.k_2;
import j1.m_2;
import j1.o_2;
import j1.p_2;
import j1.q_2;

import java.util.ArrayList;

public class a_2 {
    private final p_2 purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;
    private int ends;

    private a_2(p_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder f(Context context) {
        return new Builder();
    }

    /** Whether the client is connected: from its setup answer on, until c(). */
    public boolean d() {
        return ready;
    }

    /** Connects: the listener hears OK on the main looper, unless c() ends the client first. */
    public synchronized void i(h_2 listener) {
        final int endsAtStart = ends;
        mainHandler.post(() -> {
            d_2 result;
            synchronized (this) {
                if (ends != endsAtStart) {
                    result = disconnected();
                } else {
                    ready = true;
                    result = d_2.ok();
                }
            }
            listener.onBillingSetupFinished(result);
        });
    }

    public synchronized void c() {
        ends++;
        ready = false;
    }

    /**
     * Launches the purchase of the first product of the params. The answer here only says that it
     * was launched; the store completes it later on the main looper and tells the purchases-updated
     * listener.
     */
    public d_2 e(Activity activity, c_2 params) {
        if (!ready) {
            return disconnected();
        }
        if (params.products.isEmpty() || params.products.get(0).productDetails == null) {
            return new d_2(d_2.DEVELOPER_ERROR, "No product to buy");
        }
        c_2.b_2 item = params.products.get(0);
        final f_2 product = item.productDetails;
        if ("subs".equals(product.d()) && !product.hasOfferToken(item.offerToken)) {
            return new d_2(d_2.DEVELOPER_ERROR, "Unknown offer token for " + product.c() + ": " + item.offerToken);
        }
        mainHandler.post(() -> {
            BillingStore.Sale sale = BillingStore.buy(product);
            purchasesUpdatedListener.onPurchasesUpdated(sale.result, sale.purchases);
        });
        return d_2.ok();
    }

    /** Acknowledges a purchase; an unknown token answers ITEM_NOT_OWNED (8). */
    public void a(j1.a_2 params, b_2 listener) {
        final boolean connected = ready;
        final String token = params.getPurchaseToken();
        mainHandler.post(() -> listener.a(connected ? BillingStore.acknowledge(token) : disconnected()));
    }

    /** Consumes a purchase: it is owned no more. An unknown token answers ITEM_NOT_OWNED (8). */
    public void b(j_2 params, k_2 listener) {
        final boolean connected = ready;
        final String token = params.getPurchaseToken();
        mainHandler.post(() -> listener.a(connected ? BillingStore.consume(token) : disconnected(), token));
    }

    /** Answers with the store's products among those asked for (OK even when none is). */
    public void g(g_2 params, m_2 listener) {
        final boolean connected = ready;
        mainHandler.post(() -> {
            if (connected) {
                listener.onProductDetailsResponse(d_2.ok(), BillingStore.products(params.products));
            } else {
                listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
            }
        });
    }

    /** Answers with the owned purchases of the asked type. */
    public void h(q_2 params, o_2 listener) {
        final boolean connected = ready;
        final String productType = params.getProductType();
        mainHandler.post(() -> {
            if (connected) {
                listener.onQueryPurchasesResponse(d_2.ok(), BillingStore.owned(productType));
            } else {
                listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
            }
        });
    }

    private static d_2 disconnected() {
        return new d_2(d_2.SERVICE_DISCONNECTED, "The billing client is not connected");
    }

    public static class Builder {
        private p_2 purchasesUpdatedListener;

        public Builder d(p_2 purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        /** Allows pending purchases; this store never leaves a purchase pending. */
        public Builder b() {
            return this;
        }

        public a_2 a() {
            if (purchasesUpdatedListener == null) {
                throw new IllegalArgumentException("A purchases-updated listener is required");
            }
            return new a_2(purchasesUpdatedListener);
        }
    }
}
