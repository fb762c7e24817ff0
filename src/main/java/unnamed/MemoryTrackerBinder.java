/*
 * A Binder that holds a MemoryTracker, so a client that receives this binder can reach the tracker
 * through it.
 */
package unnamed;

import android.os.Binder;

import com.norsalix.launcher.MemoryTracker;

public final class MemoryTrackerBinder extends Binder
{
    public final MemoryTracker tracker;

    public MemoryTrackerBinder(MemoryTracker tracker)
    {
        this.tracker = tracker;
    }
}
