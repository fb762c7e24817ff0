/*
 * Builds a polymorphic coroutine context key from a base key and a function that safe-casts
 * elements.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CoroutineKey extends AbstractCoroutineContextKey {
    public CoroutineKey(CoroutineContext.Key key, Function1 function) {
        super(key, function);
    }
}
