/* Stand-in for Google Play Billing (com.android.billingclient), not the real library: PurchasesUpdatedListener. */
package co3mK;

import java.util.List;

/**
 * Told about purchases that change, e.g. after a purchase flow.
 */
public interface CoB_2 {
    void aUx(CoYr4_2 billingResult, List purchases);
}
