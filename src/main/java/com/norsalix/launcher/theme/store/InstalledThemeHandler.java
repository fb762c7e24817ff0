package com.norsalix.launcher.theme.store;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the delayed steps of the installed themes tab on the main thread.
 */
public final class InstalledThemeHandler extends Handler {
    private final ThemeInstalledView view;

    public InstalledThemeHandler(ThemeInstalledView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }
}
