/*
 * Mutable record of an Intent with its type, flags, count and time span.
 */
package unnamed;

import android.content.Intent;

public final class IntentRecord {
    public int count;
    public long endTime;
    public int flags;
    public Intent intent;
    public long startTime;
    public int type;
}
