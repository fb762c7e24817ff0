/*
 * Callback that receives one string result through onResult.
 */
package unnamed;

public interface TextCallback {
    void onResult(String result);
}
