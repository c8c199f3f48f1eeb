package reflect;

import java.io.Serializable;

/**
 * This class wraps an int and acts as a reference to it.
 */
public final class IntRef implements Serializable {
    /**
     * Public and mutable, so all holders of one IntRef see each write.
     */
    public int element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
