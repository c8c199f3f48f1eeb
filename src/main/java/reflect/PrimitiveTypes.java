/*
 * Holds one Java class and a shared, statically filled table from Java class names to Kotlin
 * simple names, covering primitives, their boxed forms and basic library types. A primitive and
 * its boxed class map to the same name, so "int" and "java.lang.Integer" both give "Int". Equality
 * and hashing rest only on the wrapped class.
 */
package reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * A class reference without Kotlin reflection: the Java class, plus the Kotlin simple names of
 * the primitive, boxed and basic Java types ({@link #simpleNames}, keyed by Java class name).
 */
public class PrimitiveTypes {
    /**
     * Keys are the strings Class.getName returns, hence the binary name "java.util.Map$Entry" for
     * the nested entry type.
     */
    public static final Map<String, String> simpleNames = new HashMap<>();

    static {
        // Filled once, when the class is initialized, before any constructor runs.
        String[][] pairs = {
                {"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
                {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
                {"java.lang.Boolean", "Boolean"}, {"java.lang.Character", "Char"},
                {"java.lang.Byte", "Byte"}, {"java.lang.Short", "Short"},
                {"java.lang.Integer", "Int"}, {"java.lang.Float", "Float"},
                {"java.lang.Long", "Long"}, {"java.lang.Double", "Double"},
                {"java.lang.Object", "Any"}, {"java.lang.String", "String"},
                {"java.lang.CharSequence", "CharSequence"}, {"java.lang.Throwable", "Throwable"},
                {"java.lang.Cloneable", "Cloneable"}, {"java.lang.Number", "Number"},
                {"java.lang.Comparable", "Comparable"}, {"java.lang.Enum", "Enum"},
                {"java.lang.annotation.Annotation", "Annotation"}, {"java.lang.Iterable", "Iterable"},
                {"java.util.Iterator", "Iterator"}, {"java.util.Collection", "Collection"},
                {"java.util.List", "List"}, {"java.util.Set", "Set"},
                {"java.util.ListIterator", "ListIterator"}, {"java.util.Map", "Map"},
                {"java.util.Map$Entry", "Entry"},
        };
        for (String[] pair : pairs) {
            simpleNames.put(pair[0], pair[1]);
        }
    }

    public final Class jClass;

    public PrimitiveTypes(Class jClass) {
        // Fails before the field is set, with a Kotlin-style non-null message.
        if (jClass == null) {
            throw new NullPointerException("Parameter specified as non-null is null: jClass");
        }
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        // Identity comparison of Class objects; since instanceof accepts subclasses, a
        // KClassReference and a plain PrimitiveTypes over the same class are equal.
        return other instanceof PrimitiveTypes && jClass == ((PrimitiveTypes) other).jClass;
    }

    @Override
    public int hashCode() {
        // Hashes only the class, matching equals.
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        // Example: int.class gives "int (Kotlin reflection is not available)", String.class gives
        // "class java.lang.String (Kotlin reflection is not available)".
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
