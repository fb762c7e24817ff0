/*
 * Base for a view piece bound from one SliceItem. setItem stores the item and caches its color,
 * layout-direction and content-description children. getDirection validates the cached direction,
 * and subclasses implement bind.
 */
package unnamed;

import androidx.slice.SliceItem;

public abstract class SliceAction {
    public SliceItem color;
    public SliceItem contentDescription;
    public SliceItem item;
    public SliceItem layoutDirection;
    public int index;

    public SliceAction(SliceItem actionItem, int index) {
        this.setItem(actionItem);
        this.index = index;
    }

    public abstract int bind(SliceRenderer parent, SliceStyle style);

    public final int getDirection() {
        SliceItem item = this.layoutDirection;
        if (item != null) {
            int intValue = item.d();
            // Only 0 to 3 pass; an absent item or any other value gives -1, so 5, for example,
            // returns -1.
            if (intValue != 2 && intValue != 3 && intValue != 1 && intValue != 0) {
                return -1;
            }
            return intValue;
        }
        return -1;
    }

    public final void setItem(SliceItem sliceItem) {
        this.item = sliceItem;
        // Color and layout direction are looked up only when the item's b value is "slice" or
        // "action"; otherwise they keep their earlier values.
        if ("slice".equals(sliceItem.b) || "action".equals(this.item.b)) {
            this.color = AppUtils.findSliceItemWithHints(this.item.g(), "int", "color", null);
            this.layoutDirection = AppUtils.findSliceItemWithHints(this.item.g(), "int", "layout_direction", null);
        }
        this.contentDescription = AppUtils.findNestedItem(this.item, "text", "content_description");
    }

    public SliceAction() {
    }
}
