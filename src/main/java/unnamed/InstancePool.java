/*
 * A pool that hands out instances through acquire and takes them back through release.
 */
package unnamed;

public interface InstancePool {
    Object acquire();

    boolean release(Object instance);
}
