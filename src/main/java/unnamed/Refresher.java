package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Something that refreshes itself; a refresh can be run at once or posted on the main thread
 * with refreshRunnable.
 */
public abstract class Refresher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable refreshRunnable = this::refresh;

    public abstract void refresh();
}
