package com.download.allvideoshamel.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import com.download.allvideoshamel.R;

import java.util.List;

import app.base.BaseActivity;
import app.ui.ActivityClickListener;
import co3mK.CoYr4_2;

/**
 * Premium screen: shows whether the user holds a subscription (asked from billing); the close
 * button returns result 0 and finishes (ActivityClickListener 3).
 */
public final class SubscriptionActivity extends BaseActivity {
    public static final int requestCode = 701;
    public BillingClient billingClient;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        statusText = findViewById(R.id.subscriptionStatus);
        findViewById(R.id.btnClose).setOnClickListener(new ActivityClickListener(this, 3));
        // New purchases and stored ones both report to showStatus, so they update the same status
        // text.
        billingClient = BillingClient.newBuilder(this)
                .setListener((result, purchases) -> showStatus(result, purchases))
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(CoYr4_2 billingResult) {
                if (billingResult.responseCode == CoYr4_2.OK) {
                    // Only a successful setup asks for subscriptions. On any other result the
                    // status text is left unchanged.
                    billingClient.queryPurchasesAsync(BillingClient.SUBS, (result, purchases) -> showStatus(result, purchases));
                }
            }

            // Nothing reconnects here, so after a disconnect the last shown status stays.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** Subscribed only when billing answers OK with at least one purchase. */
    public void showStatus(CoYr4_2 result, List purchases) {
        // Any non-OK response, a null list or an empty list counts as not subscribed.
        boolean subscribed = result.responseCode == CoYr4_2.OK && purchases != null && !purchases.isEmpty();
        statusText.setText(subscribed ? R.string.subscription_active : R.string.subscription_none);
    }

    @Override
    protected void onDestroy() {
        if (billingClient != null) {
            // Closes the billing connection started in onCreate.
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
