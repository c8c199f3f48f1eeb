package reflect;

import functions.KAnnotated;

/**
 * Exposes how many parameters a function-like object takes.
 */
public interface Arity extends KAnnotated {
    int getArity();
}
