/*
 * Predicate that decides, per SliceItem, whether it is accepted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.slice.SliceItem;

public interface SliceItemFilter {
    boolean accept(@NonNull SliceItem item);
}
