/* Stand-in for Google Play Billing (com.android.billingclient), not the real library. */
package com.android.billingclient.api;

import co3mK.CoYr4_2;

/**
 * Told when the billing connection is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(CoYr4_2 billingResult);

    void onBillingServiceDisconnected();
}
