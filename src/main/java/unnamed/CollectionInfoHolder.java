/*
 * Wraps a platform accessibility CollectionInfo so it can be handed out through the Rewinder
 * interface. open returns the wrapped object as it is.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoHolder implements Rewinder {
    public final Object info;

    public CollectionInfoHolder(Object info) {
        this.info = info;
    }

    public static CollectionInfoHolder obtain(int rowCount, int columnCount, int type, boolean hierarchical) {
        // The platform call takes the hierarchical flag before the selection type, the reverse of
        // this method's parameter order.
        return new CollectionInfoHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, type));
    }

    @Override
    public Object open() {
        return info;
    }

    @Override
    public void release2() {}
}
