/*
 * One on/off switcher row. The icon and title are fixed at creation; checked is updated by
 * SwitcherHandler and the click listener. The activity argument is not stored.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.graphics.drawable.Drawable;

/**
 * An on/off row of the switcher.
 */
public class ToggleItem {
    public final Drawable icon;
    public final String title;
    public boolean checked;

    public ToggleItem(SwitcherActivity activity, Drawable icon, String title, boolean checked) {
        this.icon = icon;
        this.title = title;
        this.checked = checked;
    }
}
