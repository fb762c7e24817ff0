package unnamed;

/**
 * Told which lamination (cover) of the widget editor was picked, by its position in the list.
 */
public interface LaminationListener {
    void onLaminationSelected(int index);
}
