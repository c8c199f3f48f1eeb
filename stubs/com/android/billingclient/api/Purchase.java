/* Stand-in for Google Play Billing (com.android.billingclient), not the real library. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from its JSON as Play Billing gives it ("purchaseState" 0 purchased,
 * 4 pending).
 */
public final class Purchase {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private final String originalJson;
    private final JSONObject json;

    /** For tests: a purchase the user holds, as its JSON. */
    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    /** The purchase's original JSON. */
    public String aux() {
        return originalJson;
    }

    public int getPurchaseState() {
        switch (json.optInt("purchaseState", 1)) {
            case 0: return PURCHASED;
            case 4: return PENDING;
            default: return UNSPECIFIED_STATE;
        }
    }
}
