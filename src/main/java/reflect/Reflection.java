package reflect;

import reflection.KClass;

/**
 * Provides utilities for creating Kotlin reflection objects.
 */
public abstract class Reflection {
    /**
     * Created once when the class loads, and shared by every caller.
     */
    public static final ReflectionFactory factory = createKotlinFactory();

    /**
     * Uses the full Kotlin reflection implementation when it can be loaded. Otherwise it falls
     * back to the plain ReflectionFactory, so the result is never null.
     */
    private static ReflectionFactory createKotlinFactory() {
        ReflectionFactory factory = null;
        try {
            factory =
                    (ReflectionFactory)
                            Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                                    .newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e ) {
            // Fall through. If reflection class is not found, reflection functionality will be
            // unavailable.
        }
        if (factory == null) {
            factory = new ReflectionFactory();
        }
        return factory;
    }

    /** Creates a new instance of {@link KClass} for the specified Java class. */
    public static KClass createKotlinClass(Class jClass) {
        return new KClassReference(jClass);
    }
}
