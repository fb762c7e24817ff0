/*
 * Coroutine context key whose constructor passes the base key and safe-cast function unchanged to
 * AbstractCoroutineContextKey.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ContextKeyWrapper extends AbstractCoroutineContextKey {
   public ContextKeyWrapper(CoroutineContext.Key baseKey, Function1 safeCast) {
      super(baseKey, safeCast);
   }
}
