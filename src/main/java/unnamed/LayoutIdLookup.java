/*
 * Two static maps, filled once when the class loads, turn data binding tags into layout resource
 * ids. A tag that is not in a map makes get return null.
 */
package unnamed;

import com.norsalix.launcher.cool.R;

import java.util.HashMap;

/**
 * Binding tags ("layout/<name>_0") to layout ids: keys for the ad module's layouts, layoutIds for
 * the theme module's.
 */
public final class LayoutIdLookup {
    /**
     * The maps are public and mutable. A null from get that is unboxed to int throws
     * NullPointerException.
     */
    public static final HashMap<String, Integer> keys = new HashMap<>(2);
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(6);

    static {
        keys.put("layout/gnt_ad_native_layout_0", R.layout.gnt_ad_native_layout);
        keys.put("layout/gnt_medium_template_view_0", R.layout.gnt_medium_template_view);

        // A lookup must use the whole tag, prefix and _0 suffix included, for example
        // layout/theme_tab_item_0.
        layoutIds.put("layout/play_wallpaper_online_view_0", R.layout.play_wallpaper_online_view);
        layoutIds.put("layout/theme_download_activity_0", R.layout.theme_download_activity);
        layoutIds.put("layout/theme_preview_item_0", R.layout.theme_preview_item);
        layoutIds.put("layout/theme_preview_layout_0", R.layout.theme_preview_layout);
        layoutIds.put("layout/theme_tab_item_0", R.layout.theme_tab_item);
        layoutIds.put("layout/theme_tab_item_layout_0", R.layout.theme_tab_item_layout);
    }
}
