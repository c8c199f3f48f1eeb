package types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * A generic array type built while resolving type variables (ToastUtil.resolveType), e.g. T[]
 * resolved to List<String>[].
 */
public final class ResolvedArrayType implements GenericArrayType {
    private final Type componentType;

    public ResolvedArrayType(Type componentType) {
        // Rejecting null here lets equals, hashCode and toString use componentType freely.
        this.componentType = Objects.requireNonNull(componentType, "componentType == null");
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any GenericArrayType with an equal component, not only to this class.
        return other instanceof GenericArrayType
                && componentType.equals(((GenericArrayType) other).getGenericComponentType());
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        // For example, List<String> as component gives "java.util.List<java.lang.String>[]".
        return nameOf(componentType) + "[]";
    }

    /** A class prints by its name, any other type by toString(). */
    private static String nameOf(Type type) {
        return type instanceof Class<?> ? ((Class<?>) type).getName() : type.toString();
    }
}
