package unnamed;

/**
 * Told the difficulty picked for a game widget in the widget editor.
 */
public interface DifficultySelectListener {
    void onDifficultySelected(int level);
}
