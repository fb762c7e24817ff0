/*
 * A callback with one no-argument method, which a lambda can implement.
 */
package unnamed;

public interface RemoveViewCallback {
    void run();
}
