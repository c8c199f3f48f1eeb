/*
 * Wraps a coroutine context as a scope, with no state beyond that context.
 */
package scope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope over a given context (ToastUtil.createScope).
 */
public final class SimpleScope implements CoroutineScope {
    private final CoroutineContext coroutineContext;

    public SimpleScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public String toString() {
        // The context's own toString fills the brackets.
        return "CoroutineScope(coroutineContext=" + coroutineContext + ")";
    }
}
