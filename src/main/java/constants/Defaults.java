package constants;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Abstract, so it cannot be instantiated directly. It serves only as a holder of static constants.
 */
public abstract class Defaults {
    public static final int DEFAULT_VALUE = 0;

    static {
        // The counter is created but not kept.
        new AtomicInteger(1);
    }

}
