/*
 * Receives the text result of a load as a single string.
 */
package unnamed;

public interface UpdateListener {
    void onLoadResult(String result);
}
