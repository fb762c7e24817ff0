/*
 * Sorts the widget list's package sections. Items whose package equals the app's own package come
 * before all others. The rest are compared by label using the Collator held in owner.primary, and
 * the package string breaks ties. Labels are worked out once per item in labelOf and then read
 * back from cache.
 */
package unnamed;

import android.content.Context;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders the widget list's package sections: the launcher's own widgets first, then by package
 * label. Labels are remembered in cache.
 */
public final class WidgetComparator implements Comparator<Object> {
    /**
     * Keyed by the compared item itself, so it depends on that item's equals and hashCode. It
     * grows with each distinct item compared, and nothing in this class clears it.
     */
    public final HashMap<Object, String> cache = new HashMap<>();
    private final ActionHandler2 owner;
    private final String ownPackage;

    public WidgetComparator(ActionHandler2 owner, Context context) {
        this.owner = owner;
        this.ownPackage = context.getPackageName();
    }

    @Override
    public int compare(Object a, Object b) {
        boolean aOwn = ownPackage.equals(packageOf(a));
        boolean bOwn = ownPackage.equals(packageOf(b));
        // Only one side is in the own package, and that side sorts first. For example, aOwn true
        // and bOwn false gives -1.
        if (aOwn != bOwn) {
            return aOwn ? -1 : 1;
        }
        int result = ((Collator) owner.primary).compare(labelOf(a), labelOf(b));
        if (result == 0) {
            // Equal labels fall back to package order, so two packages with the same title still
            // get a fixed order.
            result = String.valueOf(packageOf(a)).compareTo(String.valueOf(packageOf(b)));
        }
        return result;
    }

    private String labelOf(Object item) {
        String label = cache.get(item);
        if (label == null) {
            // A PackageGroup with a title uses the trimmed title. Any other item uses its package
            // string, which becomes "null" when packageName is null.
            if (item instanceof PackageGroup && ((PackageGroup) item).title != null) {
                label = ((PackageGroup) item).title.toString().trim();
            } else {
                label = String.valueOf(packageOf(item));
            }
            cache.put(item, label);
        }
        return label;
    }

    private static String packageOf(Object item) {
        // Items that are not groups use their toString, so a plain String stands as its own
        // package name.
        return item instanceof PackageGroup ? ((PackageGroup) item).packageName : String.valueOf(item);
    }
}
