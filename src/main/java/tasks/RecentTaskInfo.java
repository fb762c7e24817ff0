package tasks;

import android.content.ComponentName;

/**
 * A recently used app: the activity that launches it.
 */
public class RecentTaskInfo {
    private final ComponentName component;

    public RecentTaskInfo(ComponentName component) {
        this.component = component;
    }

    public ComponentName getComponent() {
        return component;
    }
}
