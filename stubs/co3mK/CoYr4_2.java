/* Stand-in for Google Play Billing (com.android.billingclient), not the real library: BillingResult. */
package co3mK;

/**
 * Outcome of a billing call: response code (0 OK) and debug message {@link #aux}.
 */
public final class CoYr4_2 {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;

    public final int responseCode;
    public final String aux;

    public CoYr4_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.aux = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(responseCode=" + responseCode + ", debugMessage=" + aux + ")";
    }
}
