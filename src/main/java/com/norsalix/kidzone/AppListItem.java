/*
 * Holds the title, package name and icon of one app; AppListAdapter reads title and icon when it
 * fills that app's cell.
 */
package com.norsalix.kidzone;

import android.graphics.drawable.Drawable;

/**
 * One app of the kid zone grid.
 */
public class AppListItem {
    public String title;
    public String packageName;
    public Drawable icon;

    public AppListItem(String title, String className, String packageName, String extra, Drawable icon,
                       boolean enabled, boolean selected) {
        this.title = title;
        this.packageName = packageName;
        this.icon = icon;
    }
}
