/*
 * Passes configuration changes on to the holder's helper: each accepted value makes the holder
 * compute a fresh state from the activity, which is sent with that activity to the helper.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

public final class ConfigChangeListener implements ValueConsumer {
    public final Activity activity;
    public final ActivityConfigHolder holder;

    public ConfigChangeListener(ActivityConfigHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        Configuration configuration = (Configuration) object;
        ActivityConfigHolder holder = this.holder;
        CompositeHelper helper = holder.helper;
        // With no helper set on the holder, the change is dropped.
        if (helper != null) {
            Activity activity = this.activity;
            helper.updateActivityState(activity, holder.computeState(activity));
        }
    }
}
