package unnamed;

/**
 * Implementations accept a change callback and an int index set by callers.
 */
public interface IndexedChangeable {
  void setOnChangeListener(ChangeCallback listener); // Set a listener to track changes
  void setIndex(int index);
}
