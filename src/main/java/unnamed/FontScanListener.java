package unnamed;

/**
 * Told which font style of the widget editor was picked, by its position in fontStyles.
 */
public interface FontScanListener {
    void onFontSelected(int index);
}
