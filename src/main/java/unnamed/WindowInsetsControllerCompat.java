/*
 * Chooses an insets-controller implementation for the running API level and keeps it in impl.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public final MathUtils3 impl;

    public WindowInsetsControllerCompat(Window window, View view) {
        ConfigParser c = new ConfigParser(view);
        int i = Build.VERSION.SDK_INT;
        // Tiers are checked from newest down. For example, API 28 fails the 35 and 30 checks and
        // gets the API 26 version, and below 23 the legacy one is used.
        if (i >= 35) {
            this.impl = new InsetsControllerApi35(window, c);
        } else if (i >= 30) {
            this.impl = new InsetsControllerApi30(window, c);
        } else if (i >= 26) {
            this.impl = new InsetsControllerApi26(window, c);
        } else if (i >= 23) {
            this.impl = new InsetsControllerApi23(window, c);
        } else {
            this.impl = new InsetsControllerLegacy(window, c);
        }
    }

    public WindowInsetsControllerCompat(WindowInsetsController insetsController) {
        // Wrapping an existing WindowInsetsController offers two tiers only: the API 35 version,
        // else the API 30 version.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new InsetsControllerApi35(insetsController, new ConfigParser(insetsController));
        } else {
            this.impl = new InsetsControllerApi30(insetsController, new ConfigParser(insetsController));
        }
    }
}
