package unnamed;

import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.Workspace;

/**
 * The launcher activity, or a stand-in for it, as seen by folders and the desktop preview.
 */
public interface LauncherCallbacks {

    AppStateManager getDragController();

    DragLayer getDragLayer();

    Workspace getWorkspace();
}
