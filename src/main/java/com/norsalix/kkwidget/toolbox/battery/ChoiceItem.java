package com.norsalix.kkwidget.toolbox.battery;

import android.graphics.drawable.Drawable;

/**
 * A row of the switcher that steps through several values (ringer, brightness, screen timeout).
 */
public class ChoiceItem {
    public final Drawable icon;
    public final String title;
    public int brightnessLevel;
    public int timeoutLevel;

    public ChoiceItem(SwitcherActivity activity, Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
