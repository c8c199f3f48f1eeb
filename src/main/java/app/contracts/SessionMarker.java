package app.contracts;

import app.core.BaseFunction;

// Interface marcadora, sem metodos proprios.
public interface SessionMarker extends BaseFunction {
}
