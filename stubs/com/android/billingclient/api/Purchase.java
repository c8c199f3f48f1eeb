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
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    /** The purchase's original JSON. */
    public String aux() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public int getPurchaseState() {
        switch (json.optInt("purchaseState", 1)) {
            case 0: return PURCHASED;
            case 4: return PENDING;
            default: return UNSPECIFIED_STATE;
        }
    }
}
