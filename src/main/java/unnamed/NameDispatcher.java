/*
 * Maps a set of selected keys to the names paired with them by position and passes any non-empty
 * result to a listener. The constructor requires equal-length arrays and precomputes the one-name
 * set used when there is a single key.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class NameDispatcher {

  public final NameSetListener listener;

  public final int[] keys;

  public final String[] names;

  public final Set firstNameSet;

  public NameDispatcher(NameSetListener listener, int[] keys,
      String[] names) {
    this.listener = listener;
    this.keys = keys;
    this.names = names;
    firstNameSet = (Set) (names.length == 0 ? SetsKt.emptySet() : SetsKt.setOf(
        names[0]));
    // On a length mismatch, WeekField.throwIllegalState is called with "Check failed." before the
    // object is usable.
    if (!(keys.length == names.length)) {
      WeekField.throwIllegalState("Check failed.");
      throw null;
    }
  }

  public final void dispatch(Set days) {
    int[] keys = this.keys;
    Set resultNames;
    if (keys.length == 0) {
      resultNames = SetsKt.emptySet();
    } else if (keys.length == 1) {
      // The int key is boxed for contains, so days must hold Integer values.
      if (days.contains(keys[0])) {
        resultNames = firstNameSet;
      } else {
        resultNames = SetsKt.emptySet();
      }
    } else {
      Set builder = SetsKt.createSetBuilder();
      int index = 0;
      // Example: keys {1, 3}, names {"a", "c"} and days {3} give {"c"}.
      for (int day : keys) {
        int nameIndex = index++;
        if (days.contains(day)) {
          builder.add(names[nameIndex]);
        }
      }
      resultNames = SetsKt.build(builder);
    }

    // An empty result never reaches the listener.
    if (!resultNames.isEmpty()) {
      listener.onNames(resultNames);
    }
  }
}
