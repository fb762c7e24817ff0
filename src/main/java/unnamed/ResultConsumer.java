package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Kind 1 puts back the screen orientation the helper saved, once the dialog that locked it is
 * gone; the saved value is then cleared.
 */
public final class ResultConsumer implements Consumer<Integer> {
    public final int kind;
    public final LauncherHelper helper;
    public final Activity activity;

    public ResultConsumer(int kind, LauncherHelper helper, Activity activity) {
        this.kind = kind;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void accept(Integer orientation) {
        activity.setRequestedOrientation(orientation);
        helper.mFourth = java.util.Optional.empty();
    }
}
