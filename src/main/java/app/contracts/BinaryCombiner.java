package app.contracts;

import app.core.BaseFunction;

// Operacao de dois argumentos que devolve um resultado.
public interface BinaryCombiner extends BaseFunction {
    /**
     * Argument order is up to each implementation; callers must not assume it is commutative.
     */
    Object combine(Object response0, Object response1);
}
