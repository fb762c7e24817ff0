/*
 * Kotlin Function0 that builds a new object for the activity on every invoke. Kind 0 returns
 * AsyncExecutor2.create over a fresh ConfigState, and any other kind returns a StateFlowHolder
 * wrapping activity.getStore().
 */
package unnamed;

import com.iconlib.edit.studio.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainActivityProvider implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityProvider(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int mode = MainActivity.mode;
                return AsyncExecutor2.create(new ConfigState(activity));
            }
            default: {
                int mode = MainActivity.mode;
                return new StateFlowHolder(activity.getStore());
            }
        }
    }

}
