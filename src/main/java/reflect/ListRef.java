/*
 * Mutable, serializable holder for one object, printed with String.valueOf.
 */
package reflect;

import java.io.Serializable;

public final class ListRef implements Serializable {
    public Object element;

    @Override
    public final String toString() {
        return String.valueOf(element);
    }
}
