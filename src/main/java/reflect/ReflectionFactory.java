package reflect;

import java.lang.reflect.Type;

/**
 * Renders function objects when the full Kotlin reflection is not on the class path.
 */
public class ReflectionFactory {
    private static final String KOTLIN_JVM_FUNCTIONS = "kotlin.jvm.functions.";

    public ReflectionFactory() {
    }

    /**
     * The function's type as the lambda's class declares it, e.g. "Function1<java.lang.String,
     * kotlin.Unit>"; a lambda that declares no function type shows as its class name and arity.
     */
    public String renderLambdaToString(Arity lambda) {
        // Climbs from the lambda's class through its superclasses. FunctionBase and Object are
        // never inspected, and the first class that declares any interface decides the result.
        for (Class c = lambda.getClass(); c != null && c != FunctionBase.class && c != Object.class; c = c.getSuperclass()) {
            Type[] interfaces = c.getGenericInterfaces();
            if (interfaces.length > 0) {
                String result = interfaces[0].toString();
                // Only the first declared interface is used. For example,
                // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" loses its
                // package prefix, while any other interface prints unchanged.
                return result.startsWith(KOTLIN_JVM_FUNCTIONS) ? result.substring(KOTLIN_JVM_FUNCTIONS.length()) : result;
            }
        }
        // Reached when no inspected class declares an interface, e.g. "Lambda$1 (arity 2)".
        return lambda.getClass().getName() + " (arity " + lambda.getArity() + ")";
    }
}
