package unnamed;

import java.util.Comparator;
import java.util.HashMap;

/**
 * The drawer's custom order: apps sorted by the position stored for their flattened component
 * name. Apps without a stored position come after the others, in their current order.
 */
public final class MapComparator implements Comparator {

    public HashMap map;
    public boolean empty;

    @Override
    public int compare(Object lhs, Object rhs) {
        if (empty || map == null) {
            return 0;
        }
        return Integer.compare(position((AppInfo2) lhs), position((AppInfo2) rhs));
    }

    private int position(AppInfo2 app) {
        if (app.componentName == null) {
            return Integer.MAX_VALUE;
        }
        final TextRecord record = (TextRecord) map.get(app.componentName.flattenToString());
        return record == null ? Integer.MAX_VALUE : record.size;
    }
}
