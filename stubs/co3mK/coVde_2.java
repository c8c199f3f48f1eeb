/* Stand-in for Google Play Billing (com.android.billingclient), not the real library: PurchasesResponseListener. */
package co3mK;

import java.util.List;

/**
 * Receives the answer of a purchases query: the result and the purchases the user holds.
 */
public interface coVde_2 {
    void aux(CoYr4_2 billingResult, List purchases);
}
