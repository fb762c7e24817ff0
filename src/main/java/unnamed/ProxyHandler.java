/*
 * Reflection InvocationHandler with two modes chosen by kind. Kind 0 looks up the called method
 * again by its declaring class name through MultiRoleHandler's class loader, invokes it on the
 * target and rethrows the method's own exception. Any other kind stores the called method, except
 * for toString, in the target's field a and returns null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {
   public final int kind;
   public final Object target;

   public ProxyHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      switch (this.kind) {
         case 0:
            MultiRoleHandler delegate = (MultiRoleHandler)this.target;
            ClassLoader classLoader = MultiRoleHandler.class.getClassLoader();
            Object result = null;

            try {
               result = Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(delegate, args);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
               // Other reflective failures are reported, and the call yields null.
               ErrorHelper.reportFailure("Reflection failed for method ", method, e);
            }

            return result;
         default:
            if (!"toString".equals(method.getName())) {
               com.facebook.ads.internal.dynamicloading.b mdpe = (com.facebook.ads.internal.dynamicloading.b)this.target;
               mdpe.a = method;
            }

            return null;
      }
   }
}
