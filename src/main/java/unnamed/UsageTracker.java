/*
 * Returns the UserHandle of the user the calling process runs as.
 */
package unnamed;

import android.os.Process;
import android.os.UserHandle;

public final class UsageTracker {
    public static UserHandle track() {
        return Process.myUserHandle();
    }
}
