package app.services;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

// ServiceRegistry: mapa de rutas y referencia atomica, con una ruta por defecto.
public final class ServiceRegistry {

    /**
     * Settings map, created once per registry and exposed directly.
     */
    public final androidx.collection.ArrayMap settings = new androidx.collection.ArrayMap();

    /**
     * Raw reference with no type argument, so callers must cast whatever they read from it.
     */
    public final AtomicReference pending = new AtomicReference<>();

    // ruta por defecto construida sobre Object
    public static final LoadPath defaultClient;

    static {
        // The same class is used for all three slots, so the default path takes and returns
        // Object.
        Class<?>[] known = { Object.class, Object.class, Object.class };
        // The single step has no extra inputs, uses a UnitTranscoder, and passes null as its
        // last argument.
        DecodePath adapter = new DecodePath(
            known[0], known[1], known[2],
            Collections.emptyList(),
            new com.bumptech.glide.load.resource.transcode.UnitTranscoder(), null);
        // The path's three classes must match the step's, because the path wraps only that one
        // step.
        defaultClient = new LoadPath(
            known[0], known[1], known[2],
            Collections.singletonList(adapter), null);
    }
}
