package unnamed;

import android.view.View;

import com.norsalix.launcher.Launcher;

/**
 * A view that takes part in the launcher's transitions between the desktop and the app drawer.
 */
public interface LauncherStateListener {

    View getContent();

    void onStateEnter(Launcher launcher, boolean animated, boolean toWorkspace);

    void onStateExit(Launcher launcher, boolean animated, boolean toWorkspace);

    void onProgress(float progress);
}
