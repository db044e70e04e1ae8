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

public class a_2 {
    private final p_2 purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private a_2(p_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder f(Context context) {
        // The context is ignored in this stub.
        return new Builder();
    }

    /** Whether the client is connected: from its setup answer on, until c(). */
    public boolean d() {
        return ready;
    }

    /** Connects: the listener hears OK. */
    public void i(h_2 listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(d_2.ok());
        });
    }

    public void c() {
        ready = false;
    }

    /**
     * Launches the purchase of the first product of the params. The answer here only says that it
     * was launched; the store completes it later and tells the purchases-updated listener.
     */
    public d_2 e(Activity activity, c_2 params) {
        // Neither the activity nor the connection is checked here; the library's client answers
        // SERVICE_DISCONNECTED when it is not connected.
        f_2 product = params.products.get(0).productDetails;
        mainHandler.post(() -> {
            BillingStore.Sale sale = BillingStore.buy(product);
            purchasesUpdatedListener.onPurchasesUpdated(sale.result, sale.purchases);
        });
        return d_2.ok();
    }

    /** Acknowledges a purchase; an unknown token answers ITEM_NOT_OWNED (8). */
    public void a(j1.a_2 params, b_2 listener) {
        mainHandler.post(() -> listener.a(BillingStore.acknowledge(params.getPurchaseToken())));
    }

    /** Consumes a purchase: it is owned no more. An unknown token answers ITEM_NOT_OWNED (8). */
    public void b(j_2 params, k_2 listener) {
        String token = params.getPurchaseToken();
        mainHandler.post(() -> listener.a(BillingStore.consume(token), token));
    }

    /** Answers with the store's products among those asked for (OK even when none is). */
    public void g(g_2 params, m_2 listener) {
        mainHandler.post(() -> listener.onProductDetailsResponse(d_2.ok(), BillingStore.products(params.products)));
    }

    /** Answers with the owned purchases of the asked type. */
    public void h(q_2 params, o_2 listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(d_2.ok(), BillingStore.owned(params.getProductType())));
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
            // This builds even with no purchases listener set, whereas the library's build()
            // throws IllegalArgumentException.
            return new a_2(purchasesUpdatedListener);
        }
    }
}
