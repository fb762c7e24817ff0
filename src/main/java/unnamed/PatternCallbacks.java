/*
 * Extends PatternListener with view callbacks; clearing a pattern runs clearPatternCallbacks by
 * default.
 */
package unnamed;

public interface PatternCallbacks extends PatternListener {
    void resetPatternView();

    void clearPatternCallbacks();

    void onPatternProgress(int value);

    void onPatternPosition(int position);

    @Override
    default void onPatternCleared() {
        clearPatternCallbacks();
    }
}
