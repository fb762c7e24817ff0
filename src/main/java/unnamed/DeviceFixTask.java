/*
 * Holds the launcher it was built with.
 */
package unnamed;

import com.norsalix.launcher.Launcher;

public final class DeviceFixTask {
    public final Launcher launcher;

    public DeviceFixTask(Launcher launcher) {
        this.launcher = launcher;
    }
}
