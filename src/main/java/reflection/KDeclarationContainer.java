package reflection;

/**
 * Something that declares callables: a class, or the file of top-level functions.
 */
public interface KDeclarationContainer {
}
