/*
 * Receives an async request's error, or its result and request code.
 */
package unnamed;

public interface AsyncRequestListener {
    void asyncRequestError(Exception e);

    void asyncRequestSuccess(String result, int requestCode);
}
