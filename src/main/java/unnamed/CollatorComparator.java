/*
 * Compares ItemInfo titles through the given collator, so the order follows the collator's locale
 * and strength.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders folder items by title with the given collator.
 */
public final class CollatorComparator implements Comparator {

    public final Collator collator;
    public final int type;

    public CollatorComparator(Collator collator, int type) {
        this.collator = collator;
        this.type = type;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Every element must be an ItemInfo, otherwise the cast throws ClassCastException.
        final CharSequence left = ((ItemInfo) lhs).title;
        final CharSequence right = ((ItemInfo) rhs).title;
        // A null title compares as an empty string.
        return collator.compare(left == null ? "" : left.toString(), right == null ? "" : right.toString());
    }
}
