package com.norsalix.launcher;

import android.content.Context;

/**
 * Gives the drawer grid of the running launcher.
 */
public final class DeviceProfileHolder {
    private final Context context;

    DeviceProfileHolder(Context context) {
        this.context = context;
    }

    public DrawerGridConfig getGridConfig() {
        return new DrawerGridConfig(context);
    }
}
