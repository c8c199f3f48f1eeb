/*
 * Empty abstract base class with only a no-argument constructor.
 */
package reflect;

public abstract class FunctionMarker {
    public FunctionMarker() {}
}
