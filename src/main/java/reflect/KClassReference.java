package reflect;

import reflection.KClass;

/**
 * The class reference {@link Reflection#createKotlinClass} gives when Kotlin reflection is absent:
 * the Java class with the Kotlin simple names of {@link PrimitiveTypes}.
 */
public final class KClassReference extends PrimitiveTypes implements KClass {
    /**
     * Adds only the KClass marker. Equality, hashing and printing come from PrimitiveTypes.
     */
    public KClassReference(Class jClass) {
        super(jClass);
    }
}
