package unnamed;

/**
 * Receives a text result.
 */
public interface ResultListener {
    void onResult(String result);
}
