/*
 * Wraps a Java class as a ClassReference without Kotlin reflection. Equality and hashing follow
 * the wrapped class, and toString notes that reflection is unavailable.
 */
package reflect;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReferenceImpl implements ClassReference {
    public final Class jClass;

    public ClassReferenceImpl(Class jClass) {
        // A null class is rejected here, so hashCode and toString can call it without checks.
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getJavaClass() {
        return jClass;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ClassReferenceImpl
                && Intrinsics.areEqual(jClass, ((ClassReferenceImpl) other).jClass);
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
