package unnamed;

/**
 * Told the opacity picked for a widget in the widget editor.
 */
public interface TransparencySetListener {
    void onTransparencySet(int percent);
}
