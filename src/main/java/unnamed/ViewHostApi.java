/*
 * Creates a state object and is told of an int value with a float progress.
 */
package unnamed;

public interface ViewHostApi {
    Object createState();

    void onValueChanged(int value, float progress);
}
