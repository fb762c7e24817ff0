package unnamed;

import java.util.ArrayList;

/**
 * Events of a pattern being drawn on a LockPatternView. The finished pattern is a list of
 * PatternCell in the order they were touched.
 */
public interface PatternListener {
    default void onPatternStart() {
    }

    default void onPatternCleared() {
    }

    default void onPatternDetected(ArrayList pattern) {
    }
}
