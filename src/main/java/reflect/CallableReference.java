package reflect;

import reflection.KCallable;
import reflection.KDeclarationContainer;

import java.io.Serializable;

/**
 * Base class for callable references; holds the receiver, owner, name and signature.
 */
public abstract class CallableReference implements KCallable, Serializable {
    public final Object receiver;

    /**
     * When true, the owner is wrapped directly in ClassReferenceImpl instead of going through
     * Reflection.createKotlinClass.
     */
    private final boolean isTopLevel;
    /** The name of the callable */
    private final String name;
    /** The class in which this is declared */
    private final Class owner;

    private final String signature;

    /** Cached reflection object, computed by {@link #computeReflected} */
    public transient KCallable reflected;

    public CallableReference(
            Object receiver,
            Class owner,
            String name,
            String signature,
            boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /** Returns the owner of the definition of the function represented by this reference. */
    public KDeclarationContainer getOwnerKClass() {
        // A reference with no owner has no container, so callers must handle null.
        if (owner == null) return null;

        if (isTopLevel) {
            return new ClassReferenceImpl(owner);
        }
        else {
            return Reflection.createKotlinClass(owner);
        }
    }

    /** Computes the reflection object corresponding to this reference. */
    public abstract KCallable computeReflected();

    /**
     * Computed on first use and then cached. The cache is transient, so it is rebuilt after
     * deserialization. If computeReflected returns null, it runs again on every call. Concurrent
     * first calls may each compute a value, and the last write is kept.
     */
    public final KCallable getReflected() {
        KCallable reflected = this.reflected;
        if (reflected == null) {
            reflected = computeReflected();
            this.reflected = reflected;
        }
        return reflected;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }
}
