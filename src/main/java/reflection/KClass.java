package reflection;

/**
 * A class seen as a declaration container.
 */
public interface KClass extends KDeclarationContainer {
}
