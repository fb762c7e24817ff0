package unnamed;

/**
 * A source of data that reports how loading ended and is closed when no longer needed.
 */
public interface ItemSource {

    void onSuccess();

    void onError(Throwable error);

    void close();
}
