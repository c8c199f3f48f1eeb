/*
 * A declaration container that can return the Java class it stands for.
 */
package reflect;

import reflection.KDeclarationContainer;

public interface ClassReference extends KDeclarationContainer {
    Class getJavaClass();
}
