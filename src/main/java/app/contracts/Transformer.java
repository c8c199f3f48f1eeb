package app.contracts;

import app.core.BaseFunction;

// Operacao de um argumento que devolve um resultado.
public interface Transformer extends BaseFunction {
    /**
     * Null input or output is allowed by this signature; implementations decide.
     */
    Object transform(Object input);
}
