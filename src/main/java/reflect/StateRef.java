/*
 * Mutable, serializable boolean holder that prints "true" or "false".
 */
package reflect;

import java.io.Serializable;

public final class StateRef implements Serializable {
    public boolean element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
