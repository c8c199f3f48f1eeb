package types;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

/**
 * A wildcard built while resolving type variables (ToastUtil.resolveType). It has exactly one
 * upper bound and at most one lower bound; with a lower bound the upper bound must be Object
 * (? super X), as Java allows.
 */
public final class ResolvedWildcardType implements WildcardType {
    private final Type upperBound;
    private final Type lowerBound;

    public ResolvedWildcardType(Type[] upperBounds, Type[] lowerBounds) {
        // Shapes other than one upper bound and at most one lower bound are rejected, e.g. two
        // upper bounds or no upper bound at all.
        if (lowerBounds.length > 1 || upperBounds.length != 1) {
            throw new IllegalArgumentException("a wildcard takes one upper and at most one lower bound");
        }
        // The upper bound is checked before the lower bound, so a bad upper bound is reported
        // first.
        this.upperBound = Objects.requireNonNull(upperBounds[0], "upper bound == null");
        checkNotPrimitive(upperBound);
        if (lowerBounds.length == 1) {
            this.lowerBound = Objects.requireNonNull(lowerBounds[0], "lower bound == null");
            checkNotPrimitive(lowerBound);
            // This must be exactly Object.class. Any other upper bound with a lower bound, such as
            // Number, fails.
            if (upperBound != Object.class) {
                throw new IllegalArgumentException("a lower-bounded wildcard must have upper bound Object");
            }
        } else {
            this.lowerBound = null;
        }
    }

    /**
     * Primitive bounds are rejected, since a wildcard bound must be a reference type.
     */
    private static void checkNotPrimitive(Type type) {
        if (type instanceof Class<?> && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException("primitive bound: " + type);
        }
    }

    @Override
    public Type[] getUpperBounds() {
        // A new array on each call, so callers cannot change the stored bounds.
        return new Type[] {upperBound};
    }

    @Override
    public Type[] getLowerBounds() {
        // No lower bound gives an empty array, never null.
        return lowerBound != null ? new Type[] {lowerBound} : new Type[0];
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any WildcardType with the same bounds in the same order.
        return other instanceof WildcardType
                && Arrays.equals(getUpperBounds(), ((WildcardType) other).getUpperBounds())
                && Arrays.equals(getLowerBounds(), ((WildcardType) other).getLowerBounds());
    }

    @Override
    public int hashCode() {
        // Same formula as the JDK's own WildcardType.
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @Override
    public String toString() {
        // The lower bound is checked first. For example, Integer as lower bound gives "? super
        // java.lang.Integer", an Object upper bound gives "?", and Number gives "? extends
        // java.lang.Number".
        if (lowerBound != null) {
            return "? super " + nameOf(lowerBound);
        } else if (upperBound == Object.class) {
            return "?";
        } else {
            return "? extends " + nameOf(upperBound);
        }
    }

    /** A class prints by its name, any other type by toString(). */
    private static String nameOf(Type type) {
        return type instanceof Class<?> ? ((Class<?>) type).getName() : type.toString();
    }
}
