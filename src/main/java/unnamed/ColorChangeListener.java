/*
 * A callback given a colour as an int.
 */
package unnamed;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
