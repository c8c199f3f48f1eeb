package app.services;

import codecs.ComponentFactory;

// ClassRef: asocia una clase con su fabrica.
public final class ClassRef {
    /**
     * Raw Class, so nothing ties the factory's output to this type.
     */
    public final Class type;
    public final ComponentFactory factory;

    /**
     * Stores both values as given, with no null check.
     */
    public ClassRef(Class type, ComponentFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
