/*
 * Holds one public, mutable integer field, loadState, and has no methods.
 */
package unnamed;

public class BitmapSource {
    public int loadState;
}
