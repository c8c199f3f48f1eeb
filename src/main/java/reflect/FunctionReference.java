package reflect;

import reflection.KCallable;

/**
 * A reference to a function of a bound receiver, seen through a one-argument call
 * (transform); subclasses make the call on {@link #receiver}.
 */
public class FunctionReference extends CallableReference implements Arity {
    private final int arity;

    public FunctionReference(Object receiver, Class owner) {
        super(receiver, owner, "transform", "transform(Ljava/lang/Object;)Ljava/lang/Object;", false);
        // The arity is always 1, to match the one-argument "transform" signature above.
        this.arity = 1;
    }

    @Override
    public int getArity() {
        return arity;
    }

    /** Without Kotlin reflection the reference stands for itself. */
    @Override
    public KCallable computeReflected() {
        return this;
    }

    /** Two references are equal when they name the same function of the same receiver. */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof FunctionReference)) return false;
        FunctionReference other = (FunctionReference) obj;
        // Equal only for the same runtime class, name, signature and receiver.
        return getClass() == other.getClass()
                && getName().equals(other.getName())
                && getSignature().equals(other.getSignature())
                && java.util.Objects.equals(receiver, other.receiver);
    }

    @Override
    public int hashCode() {
        // The receiver is left out of the hash. References to one function on different receivers
        // share a hash but are not equal, which still agrees with equals.
        return (getClass().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode();
    }
}
