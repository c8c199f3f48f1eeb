package app.services;

import com.bumptech.glide.load.data.DataRewinder;

// ClassRef: asocia una clase con su fabrica.
public final class ClassRef {
    /**
     * Raw Class, so nothing ties the factory's output to this type.
     */
    public final Class type;
    public final DataRewinder.Factory factory;

    /**
     * Stores both values as given, with no null check.
     */
    public ClassRef(Class type, DataRewinder.Factory factory) {
        this.type = type;
        this.factory = factory;
    }
}
