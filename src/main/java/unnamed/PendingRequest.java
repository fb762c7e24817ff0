/*
 * A request that reports done or cancelled and can be cleared or cancelled.
 */
package unnamed;

public interface PendingRequest {
    boolean isDone();

    boolean isCancelled();

    void clear();

    void cancel();
}
