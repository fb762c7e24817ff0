package unnamed;

/**
 * Told which border of the widget editor was picked, by its position in the border list.
 */
public interface BorderListener {
    void onBorderSelected(int index);
}
