package unnamed;

import android.content.ComponentName;

/**
 * The calendar app whose icon shows today's date.
 */
public final class CalendarIconInfo {
    public final ComponentName componentName;

    public CalendarIconInfo(ComponentName componentName) {
        this.componentName = componentName;
    }
}
