package com.android.wallpaper.util;

/**
 * The color icon pack answer of the server, read with Gson: zipUrl names a zipped pack to fetch.
 */
public class IconAdapterBeanV2 {
    private String zipUrl;

    public String getZipUrl() {
        return zipUrl;
    }
}
