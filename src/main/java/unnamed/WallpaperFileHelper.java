package unnamed;

import android.os.Process;

import java.io.File;

public final class WallpaperFileHelper {
    /**
     * The system wallpaper file of the current user, which exists only where the system lets the
     * app see it.
     */
    public static File getWallpaperFile() {
        return new File("/data/system/users/" + (Process.myUid() / 100000) + "/wallpaper");
    }
}
