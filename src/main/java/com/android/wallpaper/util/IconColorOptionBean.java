package com.android.wallpaper.util;

/**
 * A theme's icon_color_adapter.json, read with Gson: where its icon pack is downloaded from.
 */
public class IconColorOptionBean {
    private String iconpack_url;

    public String getIconpack_url() {
        return iconpack_url;
    }
}
