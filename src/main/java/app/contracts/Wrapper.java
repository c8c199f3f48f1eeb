package app.contracts;

import app.core.BaseFunction;

// Operacao sem argumentos que devolve um resultado.
public interface Wrapper extends BaseFunction {
    /**
     * Takes no input, so any state comes from the implementing object.
     */
    Object unwrap();
}
