/*
 * The result of an apply: success, or the error that stopped it.
 */
package unnamed;

public interface ApplyCallback {
    void onSuccess();

    void onError(Throwable error);
}
