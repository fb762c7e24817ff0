/*
 * Looks up a layout resource id by its data-binding tag string; each key ends in _0 and maps to
 * one of three icon editing layouts.
 */
package unnamed;

import com.norsalix.launcher.cool.R;

import java.util.HashMap;

/** @noinspection ALL */
public abstract class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdMap;

    static {
        // The initial capacity matches the three entries added below.
        HashMap<String, Integer> hashMap = new HashMap<>(3);
        layoutIdMap = hashMap;
        hashMap.put("layout/icon_edit_main_layout_0", R.layout.icon_edit_main_layout);
        hashMap.put("layout/icon_edit_preview_item_0", R.layout.icon_edit_preview_item);
        hashMap.put("layout/icon_edit_shape_item_0", R.layout.icon_edit_shape_item);
    }
}
