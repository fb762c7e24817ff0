/*
 * Pairs an activity with its launcher callbacks; the presenter field starts null and is left for
 * callers to set.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;
    public final LauncherCallbacks2 callbacks;
    public Presenter presenter;

    public ActivityHolder(Activity activity, LauncherAccess access, LauncherCallbacks2 callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }
}
