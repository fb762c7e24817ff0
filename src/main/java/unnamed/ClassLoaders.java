/*
 * Builds a DelegateLastClassLoader over dexPath that looks in its own path before delegating to
 * parent; warmUp is empty.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {

  public static DelegateLastClassLoader createDelegateLoader(ClassLoader parent, String dexPath) {
    return new DelegateLastClassLoader(dexPath, parent);
  }

  @SuppressWarnings("unused")
  public static void warmUp() {}
}
