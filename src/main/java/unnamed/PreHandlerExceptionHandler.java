/*
 * Forwards coroutine exceptions to the thread's uncaught-exception pre-handler on Android API 26
 * and 27, looked up by reflection on Thread. The result of the lookup, a Method or null when it is
 * unusable, is cached in _preHandler so later calls skip the lookup. On other API levels the
 * method does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineErrorHandler {
    /**
     * Holds this as a marker for "not yet looked up", then the found Method or null; volatile
     * makes the cached value visible across threads.
     */
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineErrorHandlerKey.INSTANCE);
        this._preHandler = this;
    }

    @Override
    public final void handleException(Throwable th) throws IllegalAccessException, InvocationTargetException {
        int i = Build.VERSION.SDK_INT;
        // On API 26-27, forward to the thread's uncaught exception pre-handler when it can be reached
        if (26 <= i && i < 28) {
            Object obj = this._preHandler;
            Method method = null;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    boolean isPublic = Modifier.isPublic(method.getModifiers());
                    // Only a public static method is kept, because it is invoked with a null
                    // receiver below.
                    if (!isPublic) {
                        method = null;
                    } else if (!Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                this._preHandler = method;
            }
            if (method != null) {
                Object invoke = method.invoke(null, new Object[0]);
                Thread.UncaughtExceptionHandler handler = null;
                // A result that is not an UncaughtExceptionHandler, including null, is ignored.
                if (invoke instanceof Thread.UncaughtExceptionHandler) {
                    handler = (Thread.UncaughtExceptionHandler) invoke;
                }
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), th);
                }
            }
        }
    }
}
