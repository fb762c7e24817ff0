package com.norsalix.launcher;

import unnamed.LauncherAppState;

/**
 * Access to the launcher's app-wide state for the settings screens.
 */
public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    public static AppContainer getInstance() {
        return INSTANCE;
    }

    /** Null until the launcher's app state has been made. */
    public DeviceProfileHolder getDeviceProfileHolder() {
        LauncherAppState state = LauncherAppState.getInstance();
        if (state == null) {
            return null;
        }
        return new DeviceProfileHolder(state.context);
    }
}
