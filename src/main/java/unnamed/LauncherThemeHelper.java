package unnamed;

import com.norsalix.launcher.Launcher;

/**
 * Theme work for the launcher's widget edit popups; type 0 is the flip widget popup.
 */
public final class LauncherThemeHelper {

    public final Launcher launcher;
    public final int type;

    public LauncherThemeHelper(Launcher launcher, int type) {
        this.launcher = launcher;
        this.type = type;
    }
}
