package reflection;

/**
 * A function or property that can be referred to by name.
 */
public interface KCallable {
    /** The name of the callable as declared. */
    String getName();
}
