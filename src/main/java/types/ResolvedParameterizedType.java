package types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

/**
 * A parameterized type built while resolving type variables (ToastUtil.resolveType), e.g.
 * Map<K, V> resolved to Map<String, Integer>. The arguments are copied, so later changes to the
 * caller's array do not show here.
 */
public final class ResolvedParameterizedType implements ParameterizedType {
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    public ResolvedParameterizedType(Type ownerType, Type rawType, Type[] typeArguments) {
        // rawType is checked first, so a null rawType fails before the owner and argument checks.
        Objects.requireNonNull(rawType, "rawType == null");
        // A nested class needs an owner unless it is static or top-level.
        if (rawType instanceof Class<?> && ownerType == null) {
            Class<?> rawClass = (Class<?>) rawType;
            // A local or anonymous class inside a static context also has an enclosing class and
            // is not static, so it is rejected here too.
            if (rawClass.getEnclosingClass() != null
                    && !java.lang.reflect.Modifier.isStatic(rawClass.getModifiers())) {
                throw new IllegalArgumentException("unexpected owner type for " + rawType + ": null");
            }
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // A null typeArguments array throws NullPointerException here. The checks below run on the
        // copy, so the caller cannot change an argument after it has been checked.
        this.typeArguments = typeArguments.clone();
        for (Type argument : this.typeArguments) {
            Objects.requireNonNull(argument, "typeArgument == null");
            // Primitive type arguments are rejected, since Java generics take only reference
            // types, e.g. List<int>.
            if (argument instanceof Class<?> && ((Class<?>) argument).isPrimitive()) {
                throw new IllegalArgumentException("primitive type argument: " + argument);
            }
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A fresh copy on each call keeps callers from changing the stored arguments.
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) other;
        // Accepts any ParameterizedType. Owners may both be null, and arguments are compared in
        // order.
        return Objects.equals(ownerType, that.getOwnerType())
                && rawType.equals(that.getRawType())
                && Arrays.equals(typeArguments, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        // Same formula as the JDK's own ParameterizedType, so equal types hash alike.
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(nameOf(rawType));
        // With no arguments only the raw type's name is printed, with no "<>".
        if (typeArguments.length == 0) {
            return result.toString();
        }
        // The owner is never printed. For example, Map with String and Integer gives
        // "java.util.Map<java.lang.String, java.lang.Integer>".
        result.append('<').append(nameOf(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            result.append(", ").append(nameOf(typeArguments[i]));
        }
        return result.append('>').toString();
    }

    /** A class prints by its name, any other type by toString(). */
    private static String nameOf(Type type) {
        return type instanceof Class<?> ? ((Class<?>) type).getName() : type.toString();
    }
}
