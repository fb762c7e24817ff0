package unnamed;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A launchable app loaded once for the widgets' app pickers; apps holds the loaded list and
 * handler delivers the load result on the main thread.
 */
public final class CachedApp {
    public static final ArrayList<CachedApp> apps = new ArrayList<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public ComponentName componentName;
    public String title;
    public Bitmap icon;
    public String packageName;
}
