package unnamed;

/**
 * Told when an asynchronous load finished or failed.
 */
public interface ViewCallback {
    void onSuccess();

    void onError(Throwable error);
}
