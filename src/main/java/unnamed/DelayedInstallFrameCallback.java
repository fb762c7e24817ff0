/*
 * Frame callback that, when called, schedules BackgroundTask4 with the stored context to run on
 * the main thread 5 to 6 seconds later.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class DelayedInstallFrameCallback implements Choreographer.FrameCallback {
    public final Context context;

    public DelayedInstallFrameCallback(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.context = context;
    }

    @Override
    public final void doFrame(long j) {
        Handler atAndRunTasks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the handler is created async, so its messages are not held behind sync
            // barriers.
            atAndRunTasks = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
        } else {
            atAndRunTasks = new Handler(Looper.getMainLooper());
        }
        // The delay is 5000 ms plus nextInt(1000), which gives 5000–5999 ms, since Math.max(1000,
        // 1) is 1000.
        atAndRunTasks.postDelayed(new BackgroundTask4(this.context, 7), ((long) new Random().nextInt(Math.max(1000, 1))) + 5000);
    }
}
