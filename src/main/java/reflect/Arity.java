/*
 * Reports how many parameters a Kotlin function object takes.
 */
package reflect;

import kotlin.Function;

public interface Arity extends Function {
    int getArity();
}
