package unnamed;

import com.norsalix.launcher.LauncherModel;

import java.util.ArrayList;

/**
 * What an app-update bind needs: the callbacks it was started for, the model whose current
 * callbacks they must still be, and the extra items to pass along.
 */
public final class LauncherHolder {
    public LauncherCallbacks3 callbacks;
    public LauncherModel model;
    public ArrayList extraList;
}
