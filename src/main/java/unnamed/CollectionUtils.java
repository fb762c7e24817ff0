package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Copies of collections that callers may change or walk while the original changes.
 */
public final class CollectionUtils {

    /** A list holding the collection's elements at the time of the call. */
    public static <T> List<T> copyOf(Collection<T> collection) {
        return new ArrayList<>(collection);
    }

    /** A modifiable list of the array's elements; empty for a null array. */
    public static <T> ArrayList<T> toList(T[] array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
