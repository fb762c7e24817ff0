package unnamed;

import android.content.ComponentName;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * An installed app as the launcher's widgets and the floating window list it: label, icon,
 * package and launcher activity.
 */
public class AppInfo3 {
    /** Launcher apps loaded for the widgets' app pickers. */
    public static final ArrayList<AppInfo3> cachedApps = new ArrayList<>();
    public static final ArrayList<AppInfo3> allApps = cachedApps;
    public static final ArrayList<AppInfo3> apps = cachedApps;
    /** Apps listed by the floating window, and the ones chosen there. */
    public static final ArrayList<AppInfo3> entries = new ArrayList<>();
    public static final ArrayList<AppInfo3> selectedApps = new ArrayList<>();
    public static final ArrayList<AppInfo3> selectedEntries = selectedApps;
    public static final ArrayList<Bitmap> icons = new ArrayList<>();

    public ComponentName componentName;
    public String packageName;
    public String label;
    public String title;
    public Bitmap icon;
    public Bitmap iconBitmap;
}
