package unnamed;

/**
 * Told which text colour of the widget editor was picked, by its position in FontColorSectionView.colors.
 */
public interface FontColorListener {
    void onFontColorSelected(int index);
}
