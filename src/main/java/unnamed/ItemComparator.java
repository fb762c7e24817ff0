package unnamed;

import java.util.Comparator;

/**
 * Orders drawer folders by title, ignoring case; type 3 is the drawer's folder order.
 */
public final class ItemComparator implements Comparator {

    public final int type;

    public ItemComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        final CharSequence left = ((ItemInfo) lhs).title;
        final CharSequence right = ((ItemInfo) rhs).title;
        return String.valueOf(left == null ? "" : left).compareToIgnoreCase(String.valueOf(right == null ? "" : right));
    }
}
