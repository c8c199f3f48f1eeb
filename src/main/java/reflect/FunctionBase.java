/*
 * Base for function objects that keep a fixed arity from construction. toString goes through the
 * shared Reflection factory, which falls back to a plain factory when the Kotlin implementation
 * cannot be loaded.
 */
package reflect;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class FunctionBase implements Arity, Serializable {
    private final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        String result = Reflection.factory.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(result, "renderLambdaToString(this)");
        return result;
    }
}
