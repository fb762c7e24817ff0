/*
 * Callback pair: onSuccess receives the result object, and onFailure receives the exception that
 * prevented it.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess(Object result);

    void onFailure(Exception exception);
}
