/* Stand-in for Google Play Billing (com.android.billingclient), not the real library. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import co3mK.CoB_2;
import co3mK.CoYr4_2;
import co3mK.coVde_2;

/**
 * Billing without a store: the user holds no purchases. Only a test's own call to
 * {@link #setTestPurchases} gives the queries purchases to answer with. Answers are posted to
 * the main thread, as Play Billing does.
 */
public final class BillingClient {
    public static final String SUBS = "subs";

    private static final List<Purchase> testPurchases = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    /** For tests: the purchases the user holds from now on (null or empty: none). */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases.clear();
        if (purchases != null) {
            testPurchases.addAll(purchases);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Always connects at once and reports OK. Play Billing can fail to connect or drop the
        // connection, which never happens in this stub.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new CoYr4_2(CoYr4_2.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers with the purchases the user holds of that product type. */
    public void queryPurchasesAsync(String productType, final coVde_2 listener) {
        if (!ready) {
            mainHandler.post(() -> listener.aux(new CoYr4_2(CoYr4_2.SERVICE_UNAVAILABLE, "Billing client not connected"), new ArrayList()));
            return;
        }
        final List<Purchase> purchases = new ArrayList<>(testPurchases);
        mainHandler.post(() -> listener.aux(new CoYr4_2(CoYr4_2.OK, ""), purchases));
    }

    public static final class Builder {
        private CoB_2 listener;

        public Builder setListener(CoB_2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("no purchases listener set");
            }
            return new BillingClient();
        }
    }
}
