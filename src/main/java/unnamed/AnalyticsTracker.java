package unnamed;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user profile an app, shortcut or widget belongs to, wrapping its UserHandle so it can be
 * compared and used as a key.
 */
public final class AnalyticsTracker {
    public final UserHandle handle;

    private AnalyticsTracker(UserHandle handle) {
        this.handle = handle;
    }

    /** The user this process runs as. */
    public static AnalyticsTracker myUser() {
        return new AnalyticsTracker(Process.myUserHandle());
    }

    public static AnalyticsTracker current() {
        return myUser();
    }

    public static AnalyticsTracker getDefault() {
        return myUser();
    }

    public static AnalyticsTracker track() {
        return myUser();
    }

    public static AnalyticsTracker fromUser(UserHandle handle) {
        return handle == null ? null : new AnalyticsTracker(handle);
    }

    public static AnalyticsTracker fromProfile(UserHandle handle) {
        return fromUser(handle);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnalyticsTracker && handle.equals(((AnalyticsTracker) other).handle);
    }

    @Override
    public int hashCode() {
        return handle.hashCode();
    }
}
